/*
 * Response envelope pairing a status string with the nested content object.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class JinrishiciResponse(
    val status: String,
    val data: JinrishiciContent
)
