/*
 * Emits loading, then queries card trade records for a date range and trade type, and emits one
 * success or error result.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.CardHistory
import com.lorratix.myxdu.model.network.CardHistoryRequest
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<List<CardHistory>>>.getCardHistory(
    startDate: String,
    endDate: String,
    tradeType: String,
    openId: String
) {
    emit(Resource.loading())
    val resource: Resource<List<CardHistory>> = try {
        val queryBody = CardHistoryRequest(startDate, endDate, tradeType, openId)
        // A missing resultData yields success with an empty list, so the caller cannot tell it
        // from a range with no trades.
        Api.cardApi.queryCardSelfTradeList(openId, queryBody).resultData?.let {
            Resource.success(it)
        } ?: Resource.success(emptyList())
    } catch (t: Throwable) {
        t.printStackTrace()
        Resource.error(data = null, t)
    }
    emit(resource)
}
