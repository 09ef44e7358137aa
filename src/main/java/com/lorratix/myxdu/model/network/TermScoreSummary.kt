/*
 * Serializable pair of an integer id and a score kept as a string.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class TermScoreSummary(
    val id: Int,
    val score: String
)
