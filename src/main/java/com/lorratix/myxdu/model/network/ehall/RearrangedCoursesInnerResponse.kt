/*
 * Holds the rows list found inside the outer response's "xsdkkc" object.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.Serializable

@Serializable
data class RearrangedCoursesInnerResponse(
    val rows: List<RearrangedCourseDetails>,
)
