/*
 * Wraps the list of unscheduled course rows nested inside that reply.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.Serializable

@Serializable
data class UnscheduledCourseInnerResponse(val rows: List<UnscheduledCourseDetails>)
