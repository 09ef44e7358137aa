/*
 * Deserializes one exam entry of a term's scores; the JSON key bili fills proportion, which is
 * null when absent.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TermScoreDetails(
    val exam: String,

    val fenshu: String,
    val score: String,

    @SerialName(value = "bili")
    val proportion: String? = null,
)
