/*
 * Generic serializable envelope where only code is required; absent data or msg decode as null.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class Life798BaseResponse<T>(
    val code: Int,
    val data: T? = null,
    val msg: String? = null
)
