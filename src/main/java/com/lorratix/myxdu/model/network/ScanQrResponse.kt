/*
 * Decodes a JSON object holding a single id string via kotlinx.serialization.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class ScanQrResponse(
    val id: String
)
