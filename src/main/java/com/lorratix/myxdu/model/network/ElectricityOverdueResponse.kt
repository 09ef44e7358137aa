/*
 * Holds an overdue electricity total; a missing key decodes as 0.0, while an explicit null stays
 * null.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class ElectricityOverdueResponse(
    val dueTotal: Double? = 0.0,
)
