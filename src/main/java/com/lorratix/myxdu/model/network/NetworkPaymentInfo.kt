/*
 * Serializable payment record that maps snake_case JSON keys to nullable camelCase properties.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so under default Json settings every key must be present, though its
 * value may be null.
 */
@Serializable
data class NetworkPaymentInfo(
    @SerialName("products_name")
    val productsName: String?,
    @SerialName("checkout_date")
    val checkoutDate: String?,
    @SerialName("sum_bytes")
    val sumBytes: Long?,
    @SerialName("sum_seconds")
    val sumSeconds: Long?,
    @SerialName("user_balance")
    val userBalance: String?,
    @SerialName("checkout_amount")
    val checkoutAmount: Int?,
    @SerialName("state")
    val state: String?,
)
