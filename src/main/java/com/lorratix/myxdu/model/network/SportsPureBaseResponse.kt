/*
 * Serializable envelope with only a return code and a nullable message, carrying no data.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class SportsPureBaseResponse(
    val returnCode: String,
    val returnMsg: String?
)
