/*
 * Holds one term's total-score record decoded with kotlinx.serialization; graduationStatus and
 * meaScoreId may be missing and then default to null.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class TermTotalScore(
    val graduationStatus: String? = null,
    val totalScore: String,
    val year: String,
    val stuName: String,
    val stuNum: String,
    val gradeType: String,
    val meaScoreId: Int? = null,
    val meaStatus: String,
    val rank: String
)
