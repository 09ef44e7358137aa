/*
 * Generic envelope pairing an integer result with a payload of type T, covariant through out.
 */
package com.lorratix.myxdu.model.network.chaoxing

import kotlinx.serialization.Serializable

@Serializable
data class ChaoXingBaseResponse<out T>(
    val result: Int,
    val msg: T
)
