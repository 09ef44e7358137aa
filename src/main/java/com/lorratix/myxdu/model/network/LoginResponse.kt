/*
 * Maps the JSON key "al" to accountInfo, which decoding requires.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    @SerialName("al")
    val accountInfo: AccountInfo
)
