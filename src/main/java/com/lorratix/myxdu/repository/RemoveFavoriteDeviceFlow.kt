package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun removeFavoriteDevice(deviceId: String, token: String): Flow<Resource<Unit>> = flow {
    emit(Resource.loading())
    emit(
        try {
            // Passing true to setFavoriteDevice removes the favourite; any non-zero server code
            // becomes an error carrying the server message.
            val response = Api.life798Api.setFavoriteDevice(deviceId, true, token)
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
