package com.lorratix.myxdu.utils.ktx

import android.content.res.Resources
import android.util.TypedValue

/** This many dp, in whole pixels. */
val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

/** This many sp, in whole pixels. */
val Int.sp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
