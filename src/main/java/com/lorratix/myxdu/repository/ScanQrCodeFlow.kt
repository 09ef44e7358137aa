package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun scanQrCode(deviceId: String, token: String): Flow<Resource<String>> = flow {
    emit(Resource.loading())
    emit(
        try {
            val response = Api.life798Api.getScanQr(deviceId, token)
            if (response.code != 0) {
                throw Exception(response.msg)
            }
            // A zero code with null data throws here, so the caller gets an error instead of a
            // crash.
            Resource.success(response.data!!.id)
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error(null, e)
        }
    )
}
