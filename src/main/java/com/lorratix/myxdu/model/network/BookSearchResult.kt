/*
 * Wraps one page of book search results decoded from JSON, mapping page_total to pageTotal.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookSearchResult(
    val count: Int,
    val list: List<BookSearchItem>,
    @SerialName("page_total")
    val pageTotal: Int,
    val size: Int
)
