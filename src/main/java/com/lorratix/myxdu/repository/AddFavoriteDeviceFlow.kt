package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits loading, then exactly one success or error; the false flag passed to setFavoriteDevice
 * adds the device rather than removing it.
 */
fun addFavoriteDevice(deviceId: String, token: String): Flow<Resource<Unit>> = flow {
    emit(Resource.loading())
    emit(
        try {
            val response = Api.life798Api.setFavoriteDevice(deviceId, false, token)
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
