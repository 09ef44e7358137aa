/*
 * Holds a per-term punch summary decoded with kotlinx.serialization; the JSON key goodNum fills
 * validCount.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PunchTermSummary(
    val userNum: String,
    val sysTermId: Int,
    @SerialName("goodNum")
    val validCount: Int
)
