package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits loading, then exactly one result; a non-zero server code is rethrown so it surfaces as an
 * error resource.
 */
fun launchDevice(deviceId: String, token: String): Flow<Resource<Unit>> = flow {
    emit(Resource.loading())
    emit(
        try {
            val response = Api.life798Api.startDevice(deviceId, token)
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
