/*
 * Exposes the card operations as cold flows whose bodies are FlowCollector extensions of the same
 * names, called on the builder's collector so that they emit straight into it. Each collection
 * starts a fresh request. getCardHistory forwards its arguments in another order, with the dates
 * and trade type first and openId last.
 */
package com.lorratix.myxdu.repository

import app.course.model.CardSummary
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.CardHistory
import com.lorratix.myxdu.model.network.OrderStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The campus card site: the balance, the trade list, the payment code and the state of the order
 * paid with it. Each flow emits loading, then one success or error (bodies in LoginAndQuery,
 * GetCardHistory, GetPaymentCode and QueryOrderStatus).
 */
object CardRepository {

    fun loginAndQuery(): Flow<Resource<CardSummary>> = flow { this.loginAndQuery() }

    /** The trades of [tradeType] from [startDate] to [endDate], both "yyyy-MM-dd". */
    fun getCardHistory(
        openId: String,
        startDate: String,
        endDate: String,
        tradeType: String
    ): Flow<Resource<List<CardHistory>>> = flow { this.getCardHistory(startDate, endDate, tradeType, openId) }

    fun getPaymentCode(openId: String): Flow<Resource<String>> = flow { this.getPaymentCode(openId) }

    fun queryOrderStatus(openId: String, payCode: String): Flow<Resource<OrderStatus>> =
        flow { this.queryOrderStatus(openId, payCode) }
}
