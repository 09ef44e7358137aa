/*
 * Holds the lowest, average and highest scores decoded from JSON, each number paired with an
 * optional text form.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the String fields are nullable, so JSON null is accepted there but not for the Double
 * scores.
 */
@Serializable
data class ScoreStatistics(
    @SerialName("ZDF")
    val lowestScore: Double,
    @SerialName("ZDFMC")
    val lowestScoreString: String?,
    @SerialName("PJF")
    val averageScore: Double,
    @SerialName("PJFMC")
    val averageScoreString: String?,
    @SerialName("ZGF")
    val highestScore: Double,
    @SerialName("ZGFMC")
    val highestScoreString: String?
)
