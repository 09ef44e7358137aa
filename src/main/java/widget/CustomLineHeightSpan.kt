/*
 * Rescales a line's ascent and descent to a fixed pixel height when the layout asks each line for
 * its height.
 */
package widget

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.roundToInt

/**
 * Gives the lines it covers the [height] in pixels, keeping the text's ascent to descent ratio.
 */
class CustomLineHeightSpan(private val height: Int) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt
    ) {
        val original = fm.descent - fm.ascent
        // Skips lines with no height, which also avoids dividing by zero.
        if (original <= 0) return
        fm.descent = (fm.descent * height.toFloat() / original).roundToInt()
        // Ascent -30, descent 10 and height 60 give descent 15 and ascent -45.
        fm.ascent = fm.descent - height
    }
}
