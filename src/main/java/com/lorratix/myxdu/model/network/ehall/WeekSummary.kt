/*
 * Holds one decoded row of week data: the current year as text, and the term and week as integers.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeekSummary(
    @SerialName("XN") val currentYear: String,
    @SerialName("XQ") val currentTerm: Int,
    @SerialName("ZC") val currentWeek: Int
)
