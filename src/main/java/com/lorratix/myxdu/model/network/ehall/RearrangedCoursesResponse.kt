/*
 * Outer wrapper: rearrangedCourses.rows gives the rows, each converted with toCourseDetails.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RearrangedCoursesResponse(
    @SerialName("xsdkkc")
    val rearrangedCourses: RearrangedCoursesInnerResponse
)
