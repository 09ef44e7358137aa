/*
 * Top-level unscheduled-course reply, where the JSON key cxxsllsywpk holds the nested row list.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnscheduledCourseResponse(
    @SerialName("cxxsllsywpk") val unscheduledCourses: UnscheduledCourseInnerResponse
)
