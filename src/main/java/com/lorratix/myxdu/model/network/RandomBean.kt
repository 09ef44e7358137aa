/*
 * Wraps a single string field n, decoded from JSON by kotlinx.serialization.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class RandomBean(val n: String)
