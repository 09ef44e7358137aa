/*
 * Wraps the list of scheduled course rows nested inside the timetable reply.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.Serializable

@Serializable
data class TimetableInnerResponse(val rows: List<CourseDetails>)
