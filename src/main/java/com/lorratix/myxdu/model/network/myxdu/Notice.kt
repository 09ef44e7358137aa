/*
 * Notice record, serializable and Parcelable for passing between Android components; content and
 * target may be null.
 */
package com.lorratix.myxdu.model.network.myxdu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Notice(
    val id: Int,
    val category: NoticeCategory,
    val title: String,
    val author: String,
    val content: String?,
    val target: String?
) : Parcelable
