/*
 * Holds the list of week rows nested under the response's dqzc key.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.Serializable

@Serializable
data class WeekSummaryResponseInner(val rows: List<WeekSummary>)
