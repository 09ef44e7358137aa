/*
 * Holds one copy-level book record decoded from JSON by kotlinx.serialization, with @SerialName
 * mapping the snake_case and lowercase keys.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing.
 */
@Serializable
data class BookDetails(
    val barCode: String,
    @SerialName("reckey")
    val recKey: String,
    val libraryCode: String,
    @SerialName("branch_library_code")
    val branchLibraryCode: String,
    val bookAddressCode: String,
    @SerialName("branch_library_name")
    val branchLibraryName: String,
    val bookAddress: String,
    val state: String,
    @SerialName("bookstatus")
    val bookStatus: String,
    val borrowStatus: Int,
    val canHold: String,
)
