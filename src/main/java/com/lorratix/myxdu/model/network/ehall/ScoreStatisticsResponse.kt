/*
 * Deserializes a response whose "jxbcjtjcx" field holds ScoreStatistics rows, exposed as
 * allStatistics.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScoreStatisticsResponse(@SerialName("jxbcjtjcx") val allStatistics: EhallBaseRows<ScoreStatistics>)
