/*
 * Wraps the "cxjcs" object, so term rows are reached through currentTerm.rows.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TermDetailsResponse(@SerialName("cxjcs") val currentTerm: TermDetailsResponseInner)
