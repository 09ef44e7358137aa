/*
 * Decodes the JSON object under key dqxnxq into currentTerm, a TermSummaryResponseInner wrapper.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TermSummaryResponse(
    @SerialName("dqxnxq")
    val currentTerm: TermSummaryResponseInner,
)
