/*
 * Maps an electricity account reply onto Kotlin property names; none of the five fields has a
 * default, so a reply missing any key fails to decode.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ElectricityAccountResponse(
    @SerialName("liveid") val liveId: String,
    @SerialName("returncode") val returnCode: String,
    @SerialName("returnmsg") val returnMsg: String,
    @SerialName("roomList") val roomList: List<String>,
    @SerialName("userName") val username: String,
)
