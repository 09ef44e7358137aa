/*
 * Maps the JSON key id onto userId; token may decode as null.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LibraryAccountInfo(
    @SerialName("id")
    val userId: Int,
    val token: String?,
)
