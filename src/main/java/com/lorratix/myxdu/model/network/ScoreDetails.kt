/*
 * Decodes one exam's score entry, mapping the JSON keys examid and examunit.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * examId, examName and examUnit are required; the other fields become null when their keys are
 * absent.
 */
@Serializable
data class ScoreDetails(
    @SerialName("examid")
    val examId: Int,
    val examName: String,
    @SerialName("examunit")
    val examUnit: String,
    val actualScore: String? = null,
    val score: Double? = null,
    val rank: String? = null,
    val plusRank: Double? = null,
    val meaStatus: String? = null
)
