/*
 * Carries the list of role groups nested inside a role-selection response's data.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.Serializable

@Serializable
data class EhallRoleSelectionData(
    val groupList: List<EhallRoleGroup>
)
