/*
 * Decodes the outer response, in which the dqzc object wraps the rows of week data.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeekSummaryResponse(@SerialName("dqzc") val currentWeek: WeekSummaryResponseInner)
