/*
 * Serializable splash payload holding a single nullable URL string.
 */
package com.lorratix.myxdu.model.network.myxdu

import kotlinx.serialization.Serializable

@Serializable
data class Splash(
    val url: String?
)
