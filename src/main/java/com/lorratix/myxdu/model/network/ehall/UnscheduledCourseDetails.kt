/*
 * Maps one unscheduled course row from upper-case JSON keys; a missing teacher or week key gets
 * placeholder text, but an explicit null stays null.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnscheduledCourseDetails(
    @SerialName("KCH") val courseId: String,
    @SerialName("KCM") val courseName: String,
    @SerialName("SKJS") val teacher: String? = "未安排教师",
    @SerialName("SKZC") val week: String? = "未安排时间",
    @SerialName("XNXQDM") val term: String,
)
