package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

/**
 * Generic envelope; total defaults to null when the response omits it.
 */
@Serializable
data class SportsBaseResponse<T>(
    val data: T,
    val returnCode: String,
    val returnMsg: String?,
    val total: Int? = null
)
