/*
 * Same status envelope shape, but its data is a plain string.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class JinrishiciTokenResponse(
    val status: String,
    val data: String
)
