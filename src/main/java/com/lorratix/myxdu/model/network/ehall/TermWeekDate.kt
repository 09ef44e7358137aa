/*
 * Holds a week number and a weekday integer, decoded from the JSON keys ZC and XQJ.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TermWeekDate(
    @SerialName("ZC")
    val week: Int,
    @SerialName("XQJ")
    val weekDay: Int
)
