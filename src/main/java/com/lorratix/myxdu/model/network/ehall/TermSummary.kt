/*
 * Reads the year code from "XNDM" and the term code from "XQDM", keeping both as strings.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TermSummary(
    @SerialName("XNDM") val currentYear: String,
    @SerialName("XQDM") val currentTerm: String
)
