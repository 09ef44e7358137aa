/*
 * Serializable card transaction record that maps short JSON keys to readable property names.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardHistory(
    @SerialName("mername") val place: String,
    @SerialName("tradetype") val tradeType: String?,
    @SerialName("txamt") val amount: String,
    @SerialName("txdate") val date: String
)
