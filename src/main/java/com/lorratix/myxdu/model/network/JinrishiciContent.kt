/*
 * Holds decoded content text plus a nested origin object carrying its title.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class JinrishiciContent(
    val content: String,
    val origin: JinrishiciContentOrigin
)
