/*
 * Holds one decoded record: numeric id, text, type string and source.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class Hitokoto(
    val id: Int,
    val hitokoto: String,
    val type: String,
    val from: String
)
