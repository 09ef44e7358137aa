/*
 * Wraps the network payment user lookup in a cold Flow that emits loading first, then exactly one
 * success with the response data or one error carrying the thrown cause.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.NetworkPaymentInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun PaymentRepository.getNetworkPaymentInfo(username: String): Flow<Resource<NetworkPaymentInfo>> {
    return flow {
        emit(Resource.loading())
        val response = try {
            val response =
                Api.networkPaymentApi.queryNetworkUserInfo(username, "N026")
            // A non-SUCCESS return code becomes an exception with the server message, so it takes
            // the same error path as network failures.
            if (response.returnCode != "SUCCESS") {
                throw Exception(response.returnMsg)
            }
            Resource.success(response.data)
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<NetworkPaymentInfo>(null, e)
        }
        emit(response)
    }
}
