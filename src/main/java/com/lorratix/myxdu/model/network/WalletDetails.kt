/*
 * Serializable wallet data whose balance is read from the key total.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletDetails(
    @SerialName("total")
    val balance: Double
)
