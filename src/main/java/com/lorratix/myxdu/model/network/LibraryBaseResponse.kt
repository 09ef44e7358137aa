/*
 * Generic serializable envelope; decoding fails if code, msg, url or data is absent.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class LibraryBaseResponse<T>(
    val code: Int,
    val msg: String,
    val url: String,
    val data: T
)
