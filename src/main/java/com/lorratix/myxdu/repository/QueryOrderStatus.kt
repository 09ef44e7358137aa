/*
 * Emits loading, then queries a payment order's status by openId and pay code and emits success or
 * error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.OrderStatus
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<OrderStatus>>.queryOrderStatus(openId: String, payCode: String) {
    emit(Resource.loading())
    val resource: Resource<OrderStatus> = try {
        val resultData = Api.cardApi.queryOrderStatus(openId, payCode).resultData
        Resource.success(resultData)
    } catch (t: Throwable) {
        // Any throwable is logged and emitted as an error carrying no data.
        t.printStackTrace()
        Resource.error(data = null, t)
    }
    emit(resource)
}
