// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): a pie chart view, drawn by its
// renderer as a ring of slices with a text in the middle.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.renderer.PieChartRenderer

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Chart<PieData>(context, attrs) {

    var renderer = PieChartRenderer(this, animator, viewPortHandler)

    /** Degrees of the circle the slices fill. */
    var maxAngle = 360f

    /** Degrees clockwise from 3 o'clock where the first slice starts. */
    var rotationAngle = 270f

    /** Radius of the hole as a percentage of the pie's radius. */
    var holeRadius = 50f

    /** Radius of the see-through ring round the hole, as a percentage of the pie's radius. */
    var transparentCircleRadius = 55f
    var centerText: CharSequence = ""

    var holeColor = Color.WHITE
        private set
    var centerTextColor = Color.BLACK
        private set

    /** Size of the centre text in dp. */
    var centerTextSize = 12f
        private set
    var isDrawRoundedSlicesEnabled = false
        private set
    /**
     * Kept but never read when drawing, where MPAndroidChart draws each slice's entry label while
     * this is on.
     */
    var isDrawEntryLabelsEnabled = true
        private set

    fun setHoleColor(color: Int) {
        holeColor = color
    }

    fun setCenterTextColor(color: Int) {
        centerTextColor = color
    }

    fun setCenterTextSize(size: Float) {
        centerTextSize = size
    }

    fun setDrawRoundedSlices(enabled: Boolean) {
        isDrawRoundedSlicesEnabled = enabled
    }

    fun setDrawEntryLabels(enabled: Boolean) {
        isDrawEntryLabelsEnabled = enabled
    }

    /**
     * Draws no legend or description, which MPAndroidChart's PieChart draws by default.
     */
    override fun onDraw(canvas: Canvas) {
        if (!hasData) return
        renderer.drawData(canvas)
        renderer.drawExtras(canvas)
    }
}
