/*
 * Serializable update record; decoding fails unless every field, including force, is present.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.Serializable

@Serializable
data class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val changelog: String,
    val url: String,
    val force: Boolean
)
