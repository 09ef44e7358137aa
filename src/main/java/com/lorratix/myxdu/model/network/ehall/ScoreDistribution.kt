package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class to represent one entry of the score distribution
 */
@Serializable
data class ScoreDistribution(
    @SerialName("DJDM_DISPLAY")
    val gradeName: String,
    @SerialName("DJSL")
    val studentCount: Int
)
