/*
 * Decodes one water device record; only name may be absent, defaulting to null.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class WaterDeviceResponse(
    val name: String? = null,
    val id: String,
    val status: Int,
    val gene: WaterDeviceGene,
)
