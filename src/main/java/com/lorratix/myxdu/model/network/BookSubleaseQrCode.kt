/*
 * Serializable sublease record in which only barCode may be null.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class BookSubleaseQrCode(
    val id: Int,
    val cardNumber: String,
    val barCode: String?,
    val bookName: String,
    val author: String
)
