/*
 * Notice category with id, color string and name; Parcelable because Notice embeds it.
 */
package com.lorratix.myxdu.model.network.myxdu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class NoticeCategory(
    val id: Int,
    val color: String,
    val name: String
) : Parcelable
