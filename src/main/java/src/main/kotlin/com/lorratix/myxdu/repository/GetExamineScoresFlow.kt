package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import app.course.model.SportsScore
import kotlinx.coroutines.flow.flow

/**
 * Emits loading, then one result; a non-200 code or missing data becomes an error.
 */
fun getExamineScoresFlow(termId: Int) = flow {
    emit(Resource.loading<List<SportsScore>>())
    val resource = try {
        Api.xiaoweiApi.getExamineScores(termId).run {
            if (returnCode != "200" || data == null) {
                throw DataRetrieveFailedException("Failed to get scores: $returnMsg")
            }
            // A missing score is reported as 0.0 rather than dropped.
            Resource.success(data!!.map { it ->SportsScore(it.examName,it.actualScore,it.examunit,it.score?:0.0,it.rank) })
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error<List<SportsScore>>(null, e)
    }
    emit(resource)
}
