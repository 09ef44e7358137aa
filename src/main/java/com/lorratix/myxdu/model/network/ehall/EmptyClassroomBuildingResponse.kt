/*
 * Deserializes the response to the empty-classroom building query, whose building rows sit under
 * the "jxlcx" key.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmptyClassroomBuildingResponse(
    @SerialName("jxlcx")
    val buildings: EhallBaseRows<EmptyClassroomBuilding>,
)
