/*
 * Serializable response that combines device and wallet details with an optional user.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceResponse(
    @SerialName("user") val currentUser: DeviceUser? = null,
    val device: DeviceDetails,
    val wallet: WalletDetails
)
