/*
 * Serializable pair of a device name and id, both required strings.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDetails(
    val name: String,
    val id: String
)
