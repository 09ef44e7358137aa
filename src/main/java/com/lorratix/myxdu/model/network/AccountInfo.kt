/*
 * Kotlinx-serializable holder for a single token string.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class AccountInfo(
    val token: String
)
