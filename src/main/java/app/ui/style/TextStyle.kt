/*
 * Mutable text defaults: 14sp in pixels (truncated, e.g. 36 at scaledDensity 2.625), black,
 * default typeface.
 */
package app.ui.style

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface

class TextStyle {
    var textSize: Int = (14 * Resources.getSystem().displayMetrics.scaledDensity).toInt()
    var textColor: Int = Color.BLACK
    var typeface: Typeface = Typeface.DEFAULT
}
