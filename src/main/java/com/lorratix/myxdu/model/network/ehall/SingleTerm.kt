/*
 * Reads one term code from the JSON key "DM" into currentYearTerm.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleTerm(@SerialName("DM") val currentYearTerm: String)
