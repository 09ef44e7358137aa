/*
 * Decodes a response envelope in which every field, including data, is a required string.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class YwtbIPResponse(
    val errCode: String,
    val errMsg: String,
    val data: String,
    val error: String,
)
