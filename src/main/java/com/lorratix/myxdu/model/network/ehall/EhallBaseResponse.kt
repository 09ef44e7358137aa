/*
 * Generic envelope pairing a status code with the payload read from the "datas" key.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EhallBaseResponse<T>(
    val code: Int,
    @SerialName("datas")
    val data: T
)
