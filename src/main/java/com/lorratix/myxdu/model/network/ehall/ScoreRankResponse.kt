package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class to represent the response of individual score rank
 */
@Serializable
data class ScoreRankResponse(
    @SerialName("jxbxspmcx")
    val allRank: EhallBaseRows<ScoreRank>
)
