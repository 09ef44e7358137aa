/*
 * Wraps the role-selection JSON body, whose data object is decoded as EhallRoleSelectionData.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.Serializable

@Serializable
data class EhallRoleSelectionResponse(
    val data: EhallRoleSelectionData
)
