/*
 * Applies one typeface both when measuring and when drawing, so line widths match the drawn
 * glyphs.
 */
package span

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws and measures the spanned text in [typeface]; a null typeface (a font that failed to load)
 * leaves the text in the paint's own typeface.
 */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) = applyTypeface(paint)

    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint)

    private fun applyTypeface(paint: Paint) {
        // Only the typeface changes; size, colour and the other paint settings stay as they are.
        if (typeface != null) paint.typeface = typeface
    }
}
