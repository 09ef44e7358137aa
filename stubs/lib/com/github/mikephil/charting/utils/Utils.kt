// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils): unit conversion and the area a
// chart draws its data in.
package com.github.mikephil.charting.utils

import android.content.res.Resources
import android.graphics.RectF

/**
 * Reads the system density with no init call, where MPAndroidChart needs Utils.init and otherwise
 * returns the dp value unchanged.
 */
object Utils {
    /** Density-independent pixels to pixels, by the display's density. */
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}

/** The chart's content rectangle: the view's area less its padding and extra offsets. */
class ViewPortHandler {
    val contentRect = RectF()

    fun setContent(left: Float, top: Float, right: Float, bottom: Float) {
        contentRect.set(left, top, right, bottom)
    }
}
