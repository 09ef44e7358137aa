/*
 * Kotlinx-serializable record carrying one id string and nothing else.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class AccountSummary(
    val id: String
)
