/*
 * Wraps the TermSummary entries that are read from the JSON array under the key rows.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.Serializable

@Serializable
data class TermSummaryResponseInner(
    val rows: List<TermSummary>
)
