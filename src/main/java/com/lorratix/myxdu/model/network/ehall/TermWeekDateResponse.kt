/*
 * Decodes the JSON object under key rqzhzcjc into a single TermWeekDate value.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TermWeekDateResponse(
    @SerialName("rqzhzcjc")
    val weekDate: TermWeekDate,
)
