/*
 * Generic serializable wrapper pairing a success flag and message with typed result data.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class CardBaseResponse<T>(
    val message: String,
    val resultData: T,
    val success: Boolean
)
