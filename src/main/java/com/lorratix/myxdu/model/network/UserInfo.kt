/*
 * Serializable pair of a numeric id and token, both required.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val id: Int,
    val token: String
)
