package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import com.lorratix.myxdu.model.main.WaterDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getFavoriteDevices(token: String): Flow<Resource<List<WaterDevice>>> = flow {
    emit(Resource.loading())
    emit(
        try {
            val response = Api.life798Api.getFavoriteDevices(token)
            if (response.code != 0) {
                throw Exception(response.msg)
            }
            // A null data block or a null favorites list both fail here; an empty list still
            // succeeds with no devices.
            val data = response.data?.favoriteDevices ?: throw DataRetrieveFailedException(
                message = "Failed to get devices."
            )
            Resource.success(
                data = data.map {
                    WaterDevice(
                        name = it.name,
                        id = it.id,
                        status = it.run {
                            // Mapping must match getDeviceStatus: status other than 1 is offline,
                            // then type 1 used, 99 idle, others occupied.
                            if (status != 1) WaterDevice.Status.OFFLINE
                            else when (gene.type) {
                                1 -> WaterDevice.Status.BEING_USED
                                99 -> WaterDevice.Status.IDLE
                                else -> WaterDevice.Status.BEING_OCCUPIED
                            }
                        }
                    )
                }
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error(null, e)
        }
    )
}
