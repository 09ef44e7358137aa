// Stand-in for MPAndroidChart (com.github.mikephil.charting.renderer): draws a pie chart's slices as
// arcs of a ring, its values, its hole and its centre text.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

open class PieChartRenderer(
    protected val chart: PieChart,
    protected val animator: ChartAnimator,
    protected val viewPortHandler: ViewPortHandler
) {
    protected val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    protected val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    protected val holePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    protected val radius get() = min(viewPortHandler.contentRect.width(), viewPortHandler.contentRect.height()) / 2
    protected val holeRadius get() = radius * chart.holeRadius / 100

    /** Each slice is an arc of the ring between the hole and the outer edge, sized by its value. */
    open fun drawData(c: Canvas) {
        val rect = viewPortHandler.contentRect
        val set = chart.data.dataSets.firstOrNull() ?: return
        val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        val thickness = radius - holeRadius
        val mid = holeRadius + thickness / 2
        val oval = RectF(rect.centerX() - mid, rect.centerY() - mid, rect.centerX() + mid, rect.centerY() + mid)
        slicePaint.strokeWidth = thickness
        slicePaint.strokeCap = if (chart.isDrawRoundedSlicesEnabled) Paint.Cap.ROUND else Paint.Cap.BUTT
        valuePaint.textSize = Utils.convertDpToPixel(set.valueTextSize)
        valuePaint.color = set.valueTextColor
        var angle = chart.rotationAngle
        // the gap between slices as an angle on the ring's middle line
        val gap = Math.toDegrees((Utils.convertDpToPixel(set.sliceSpace) / mid).toDouble()).toFloat()
        // No slice is ever highlighted or pushed out by selectionShift, and entry labels are not
        // drawn, where MPAndroidChart does both.
        set.entries.forEachIndexed { i, entry ->
            val sweep = entry.value / total * chart.maxAngle * animator.phaseY
            if (sweep > gap) {
                slicePaint.color = set.colorAt(i)
                c.drawArc(oval, angle + gap / 2, sweep - gap, false, slicePaint)
            }
            if (set.isDrawValuesEnabled) {
                val middle = Math.toRadians((angle + sweep / 2).toDouble())
                c.drawText(
                    set.formatValue(entry.value),
                    rect.centerX() + mid * cos(middle).toFloat(),
                    rect.centerY() + mid * sin(middle).toFloat(),
                    valuePaint
                )
            }
            angle += sweep
        }
    }

    /** The hole's fill and the centre text. */
    open fun drawExtras(c: Canvas) {
        // Always fills the hole and never draws the see-through ring of transparentCircleRadius,
        // where MPAndroidChart draws both by default and lets the hole be turned off.
        val rect = viewPortHandler.contentRect
        holePaint.color = chart.holeColor
        c.drawCircle(rect.centerX(), rect.centerY(), holeRadius, holePaint)
        val text = chart.centerText
        if (text.isEmpty()) return
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = chart.centerTextColor
            textSize = Utils.convertDpToPixel(chart.centerTextSize)
        }
        val width = (holeRadius * 2).toInt().coerceAtLeast(1)
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build()
        c.save()
        c.translate(rect.centerX() - width / 2f, rect.centerY() - layout.height / 2f)
        layout.draw(c)
        c.restore()
    }
}
