/*
 * Generic wrapper for a JSON object that holds its items in a "rows" list.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.Serializable

@Serializable
data class EhallBaseRows<T>(
    val rows: List<T>
)
