/*
 * Decodes one punch record; all five fields are required strings, keyed by their property names.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class PunchDetails(
    val machineName: String,
    val weekNum: String,
    val punchDay: String,
    val punchTime: String,
    val state: String,
)
