package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import com.lorratix.myxdu.model.network.PunchTermSummary
import kotlinx.coroutines.flow.flow

/**
 * Only the first summary in the reply is used; an empty or missing list counts as failure.
 */
fun getPunchTermInfoFlow(userId: Int) = flow {
    emit(Resource.loading<PunchTermSummary>())
    val resource = try {
        Api.xiaoweiApi.getPunchTermInfo(userId).run {
            val summary = data?.get(0)
            if (returnCode != "200" || summary == null) {
                throw DataRetrieveFailedException("Failed to get punch term: $returnMsg")
            }
            Resource.success(summary)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error<PunchTermSummary>(null, e)
    }
    emit(resource)
}
