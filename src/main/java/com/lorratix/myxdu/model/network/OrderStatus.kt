/*
 * Decodes an order status reply, mapping short lowercase JSON keys to readable property names.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * message, payTime and status must be present; the other fields default to null when the reply
 * omits them.
 */
@Serializable
data class OrderStatus(
    val message: String,
    @SerialName("paytime")
    val payTime: String,
    val status: String,
    @SerialName("journo")
    val orderNumber: String? = null,
    @SerialName("txamt")
    val amount: Int? = null,
    @SerialName("authcode")
    val authCode: String? = null,
    @SerialName("paytypemessage")
    val payTypeMessage: String? = null,
    @SerialName("usertypeflag")
    val userTypeFlag: String? = null,
)
