/*
 * Decodes user info, reading the serialized key pic into avatarUrl.
 */
package com.lorratix.myxdu.model.network.chaoxing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChaoXingUserInfo(
    @SerialName("pic")
    val avatarUrl: String
)
