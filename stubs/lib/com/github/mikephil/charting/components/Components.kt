// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the description, legend and
// axes of a chart, with the settings the app makes.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

open class ComponentBase {
    var isEnabled = true

    /** Text size in dp. */
    var textSize = 10f
    var textColor = Color.BLACK
}

class Description : ComponentBase()

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    var isDrawGridLinesEnabled = true
        private set

    /** How many labels the axis shows. */
    var labelCount = 6

    /** The least step between two labels. */
    var granularity = 0f
    /**
     * Null until set, and callers then fall back to toString, where MPAndroidChart's
     * getValueFormatter() supplies a default formatter instead.
     */
    var valueFormatter: ValueFormatter? = null

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase() {
    /** The lowest value on the axis, or null to start at the data's lowest. */
    var minimum: Float? = null
        private set

    fun setAxisMinimum(min: Float) {
        minimum = min
    }
}
