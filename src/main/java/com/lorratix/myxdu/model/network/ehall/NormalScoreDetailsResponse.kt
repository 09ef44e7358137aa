/*
 * Deserializes a reply whose "cxkckgcxlrcj" key holds rows of NormalScoreDetails.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NormalScoreDetailsResponse(
    @SerialName("cxkckgcxlrcj")
    val allDetails: EhallBaseRows<NormalScoreDetails>,
)
