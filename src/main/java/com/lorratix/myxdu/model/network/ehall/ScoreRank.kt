/*
 * Holds a rank and a total student count, read from JSON keys PM and ZRS.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScoreRank(
    @SerialName("PM")
    val rank: Int,
    @SerialName("ZRS")
    val totalStudentsCount: Int
)
