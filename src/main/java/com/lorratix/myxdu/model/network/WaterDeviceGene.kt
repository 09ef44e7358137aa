/*
 * kotlinx.serialization model holding one required integer status field.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class WaterDeviceGene(
    val status: Int
)
