/*
 * Holds the TermDetails list read from the JSON key "rows".
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.Serializable

@Serializable
data class TermDetailsResponseInner(val rows: List<TermDetails>)
