/*
 * Declares only a title, so that's the sole origin value decoded.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class JinrishiciContentOrigin(
    val title: String,
)
