/*
 * Top-level timetable reply, where the JSON key xsllsykb holds the nested row list.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimetableResponse(@SerialName("xsllsykb") val timetable: TimetableInnerResponse)
