package com.lorratix.myxdu.repository

import app.course.model.SportsTermScore
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import kotlinx.coroutines.flow.flow

/**
 * Only detail rows are kept.
 */
fun getTermScoresDetailsFlow(termId: Int) = flow {
    emit(Resource.loading<List<SportsTermScore>>())
    val resource = try {
        Api.xiaoweiApi.getTermScoresDetails(termId).run {
            if (returnCode != "200" || data == null) {
                throw DataRetrieveFailedException("Failed to get scores: $returnMsg")
            }
            val list = arrayListOf<SportsTermScore>()
            // Index 0 is skipped, so a single-row reply yields an empty list.
            for (i in 1 until data!!.size) {
                list += data!![i].run { SportsTermScore(exam, points, score, proportion?.toDouble()) }
            }
            Resource.success(list.toList())
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error<List<SportsTermScore>>(null, e)
    }
    emit(resource)
}
