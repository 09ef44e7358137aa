/*
 * Serializable envelope of status code, message and a nullable typed payload.
 */
package com.lorratix.myxdu.model.network.myxdu

import kotlinx.serialization.Serializable

@Serializable
data class MyXduBaseResponse<T>(
    val code: Int,
    val data: T?,
    val message: String
)
