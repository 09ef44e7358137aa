package com.lorratix.myxdu.repository

import water.WaterDeviceWrapper
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getDeviceSummary(
    deviceId: String, token: String, phone: String
): Flow<Resource<WaterDeviceWrapper>> = flow {
    emit(Resource.loading())
    emit(
        try {
            val response = Api.life798Api.getDeviceHome(deviceId, token)
            if (response.code != 0) {
                throw Exception(response.msg)
            }
            // Missing data after a zero code is reported as DataRetrieveFailedException.
            val data = response.data ?: throw DataRetrieveFailedException(
                message = "Failed to get device summary"
            )
            Resource.success(
                data = WaterDeviceWrapper(
                    name = data.device.name,
                    id = data.device.id,
                    balance = data.wallet.balance,
                    connectStatus = data.currentUser?.let {
                        if (it.userPhoneNumber == phone) 1 else 2
                    } ?: 0
                )
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error(null, e)
        }
    )
}
