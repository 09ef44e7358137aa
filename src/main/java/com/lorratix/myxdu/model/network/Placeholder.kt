/*
 * Serializes as its bare nullable string, with no wrapping JSON object.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Placeholder(
    val any: String?,
)
