/*
 * Holds one role group's name and target URL read from JSON.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.Serializable

@Serializable
data class EhallRoleGroup(
    val groupName: String,
    val targetUrl: String
)
