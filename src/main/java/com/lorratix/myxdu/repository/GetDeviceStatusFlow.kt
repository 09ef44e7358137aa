package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import com.lorratix.myxdu.model.main.WaterDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getDeviceStatus(deviceId: String, token: String): Flow<Resource<Pair<WaterDevice.Status, Double>>> =
    flow {
        emit(Resource.loading())
        emit(
            try {
                val response = Api.life798Api.getDeviceStatus(deviceId, token)
                if (response.code != 0) {
                    throw Exception(response.msg)
                }
                // A zero code can still carry no data, so that case becomes
                // DataRetrieveFailedException rather than a null crash.
                val data = response.data ?: throw DataRetrieveFailedException(
                    message = "Failed to get device status."
                )
                Resource.success(
                    data = Pair(
                        data.device.run {
                            // Any status other than 1 means offline regardless of gene.type;
                            // otherwise type 1 is in use, 99 idle, anything else occupied.
                            if (status != 1) WaterDevice.Status.OFFLINE
                            else when (gene.type) {
                                1 -> WaterDevice.Status.BEING_USED
                                99 -> WaterDevice.Status.IDLE
                                else -> WaterDevice.Status.BEING_OCCUPIED
                            }
                        }, data.wallet.balance
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.error(null, e)
            }
        )
    }
