/*
 * Describes one term row: its week count as an Int and its start date as an unparsed string.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TermDetails(
    @SerialName("ZZC") // 本学期总时长（周）
    val totalWeeks: Int,
    @SerialName("XQKSRQ") // 本学期开始日期
    val termStartDateTime: String
)
