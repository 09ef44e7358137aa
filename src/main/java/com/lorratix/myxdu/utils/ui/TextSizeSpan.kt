package com.lorratix.myxdu.utils.ui

import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.core.text.inSpans

/** Appends what [builderAction] adds in a text size of [size] dp. */
inline fun SpannableStringBuilder.size(size: Int, builderAction: SpannableStringBuilder.() -> Unit) =
    inSpans(AbsoluteSizeSpan(size, true), builderAction = builderAction)
