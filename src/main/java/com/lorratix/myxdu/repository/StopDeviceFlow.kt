package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Same shape as launchDevice but calls endDevice; every failure, including network ones, ends as
 * Resource.error.
 */
fun stopDevice(deviceId: String, token: String): Flow<Resource<Unit>> = flow {
    emit(Resource.loading())
    emit(
        try {
            val response = Api.life798Api.endDevice(deviceId, token)
            if (response.code != 0) {
                throw Exception(response.msg)
            }
            Resource.success(null)
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error(null, e)
        }
    )
}
