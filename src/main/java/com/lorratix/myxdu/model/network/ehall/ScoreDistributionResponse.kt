/*
 * Decodes the object under JSON key jxbcjfbcx as EhallBaseRows of ScoreDistribution entries.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScoreDistributionResponse(
    @SerialName("jxbcjfbcx")
    val allDistribution: EhallBaseRows<ScoreDistribution>
)
