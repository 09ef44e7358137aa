/*
 * Serializable request body with a date range and trade type; openId is written as openid.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardHistoryRequest(
    val beginDate: String,
    val endDate: String,
    val tradeType: String,
    @SerialName("openid") val openId: String
)
