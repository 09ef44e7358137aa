/*
 * Carries a device user's phone number, read from the JSON key pn.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceUser(
    @SerialName("pn") val userPhoneNumber: String,
)
