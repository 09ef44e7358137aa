/*
 * Maps one building's JSON code and name keys to readable properties.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so a missing key fails decoding.
 */
@Serializable
data class EmptyClassroomBuilding(
    @SerialName("JXLDM")
    val buildingId: String,
    @SerialName("JXLMC")
    val buildingName: String,
)
