/*
 * Holds the decoded envelope of a payment info reply: a return code, a message and an optional
 * payload.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkPaymentInfoBaseResponse(
    @SerialName("returncode")
    val returnCode: String?,
    @SerialName("returnmsg")
    val returnMsg: String?,
    @SerialName("data")
    val data: NetworkPaymentInfo?,
)
