/*
 * Pairs one water device's details with its wallet details in a single serializable response.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class DeviceStatusResponse(
    val device: WaterDeviceResponse,
    val wallet: WalletDetails,
)
