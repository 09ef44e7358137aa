// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): a bar chart view, drawn plainly
// as one bar per entry with its value above, the x labels below and the left axis labels.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.utils.Utils

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Chart<BarData>(context, attrs) {

    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Draws no grid lines, right axis, legend or description, and ignores granularity, where
     * MPAndroidChart's BarChart draws the right axis, grid lines, legend and description unless
     * they are turned off.
     */
    override fun onDraw(canvas: Canvas) {
        if (!hasData) return
        val entries = data.dataSets.flatMap { set -> set.entries.map { set to it } }
        if (entries.isEmpty()) return
        val rect = viewPortHandler.contentRect
        val xLabelSize = Utils.convertDpToPixel(xAxis.textSize)
        val yLabelSize = Utils.convertDpToPixel(axisLeft.textSize)
        val left = rect.left + if (axisLeft.isEnabled) yLabelSize * 3 else 0f
        val bottom = rect.bottom - if (xAxis.isEnabled) xLabelSize * 1.5f else 0f
        val top = rect.top + Utils.convertDpToPixel(data.dataSets.maxOf { it.valueTextSize }) * 1.5f
        val minY = axisLeft.minimum ?: minOf(0f, entries.minOf { it.second.y })
        val maxY = entries.maxOf { it.second.y }.coerceAtLeast(minY + 1f)
        val minX = entries.minOf { it.second.x }
        val slots = entries.maxOf { it.second.x } - minX + 1
        val slotWidth = (rect.right - left) / slots
        fun yOf(value: Float) = bottom - (value - minY) / (maxY - minY) * (bottom - top)

        if (axisLeft.isEnabled) {
            textPaint.textSize = yLabelSize
            textPaint.color = axisLeft.textColor
            textPaint.textAlign = Paint.Align.RIGHT
            val count = axisLeft.labelCount.coerceAtLeast(2)
            for (i in 0 until count) {
                val value = minY + (maxY - minY) * i / (count - 1)
                val label = axisLeft.valueFormatter?.getFormattedValue(value) ?: value.toString()
                canvas.drawText(label, left - yLabelSize / 2, yOf(value) + yLabelSize / 3, textPaint)
            }
        }
        entries.forEach { (set, entry) ->
            val centre = left + (entry.x - minX + 0.5f) * slotWidth
            val half = slotWidth * data.barWidth / 2
            barPaint.color = set.colorAt(set.entries.indexOf(entry))
            canvas.drawRect(centre - half, yOf(entry.y), centre + half, yOf(minY), barPaint)
            if (set.isDrawValuesEnabled) {
                textPaint.textSize = Utils.convertDpToPixel(set.valueTextSize)
                textPaint.color = set.valueTextColor
                textPaint.textAlign = Paint.Align.CENTER
                canvas.drawText(set.formatValue(entry.y), centre, yOf(entry.y) - textPaint.textSize / 3, textPaint)
            }
            // X labels are drawn only at the bottom, one per entry, where MPAndroidChart also
            // draws them at the top, which is the axis's default position.
            if (xAxis.isEnabled && xAxis.position == XAxis.XAxisPosition.BOTTOM) {
                textPaint.textSize = xLabelSize
                textPaint.color = xAxis.textColor
                textPaint.textAlign = Paint.Align.CENTER
                val label = xAxis.valueFormatter?.getFormattedValue(entry.x) ?: entry.x.toString()
                canvas.drawText(label, centre, bottom + xLabelSize * 1.2f, textPaint)
            }
        }
    }
}
