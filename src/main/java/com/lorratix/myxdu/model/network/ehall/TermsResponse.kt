/*
 * Decodes the JSON object under key xnxqcx into allTerm, a TermsResponseInner wrapper.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TermsResponse(
    @SerialName("xnxqcx")
    val allTerm: TermsResponseInner
)
