package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.PunchDetails
import kotlinx.coroutines.flow.flow

/**
 * Emits loading, then one success with the raw valid records or one error carrying the thrown
 * cause.
 */
fun getValidPunchRecordsFlow(username: String, sysTermId: Int) = flow {
    emit(Resource.loading<List<PunchDetails>>())
    val resource = try {
        val data = XiaoweiRepository.instance
            .getValidPunchRecordsRaw(sysTermId, username)
        Resource.success(data)
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error<List<PunchDetails>>(null, e)
    }
    emit(resource)
}
