/*
 * Lists favorite water devices, decoded from the JSON array under the key favos.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteDevicesResponse(
    @SerialName("favos") val favoriteDevices: List<WaterDeviceResponse>,
)
