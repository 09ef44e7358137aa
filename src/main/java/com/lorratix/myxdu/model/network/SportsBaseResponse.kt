package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

/**
 * Generic envelope; data (null when a request fails) and total default to null when the response
 * omits them.
 */
@Serializable
data class SportsBaseResponse<T>(
    val data: T? = null,
    val returnCode: String,
    val returnMsg: String?,
    val total: Int? = null
)
