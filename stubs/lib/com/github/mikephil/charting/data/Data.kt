// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): the entries, data sets and chart
// data that the charts draw.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

open class Entry(val x: Float, val y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

/** A slice of a pie, sized by its value. */
class PieEntry(value: Float) : Entry(0f, value) {
    val value get() = y
}

open class DataSet<E : Entry>(val entries: List<E>, val label: String) {
    /** Colours of the entries, in turn. */
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))

    /** Size of the value texts in dp. */
    var valueTextSize = 17f
    var valueTextColor = Color.BLACK
    var valueFormatter: ValueFormatter? = null
    var isDrawValuesEnabled = true
        private set

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    fun colorAt(index: Int) = colors[index % colors.size]

    /**
     * Without a formatter the value's toString is used, so 5 shows as 5.0, where MPAndroidChart
     * falls back to its default value formatter.
     */
    fun formatValue(value: Float): String = valueFormatter?.getFormattedValue(value) ?: value.toString()
}

class BarDataSet(entries: List<BarEntry>, label: String) : DataSet<BarEntry>(entries, label)

class PieDataSet(entries: List<PieEntry>, label: String = "") : DataSet<PieEntry>(entries, label) {
    /** How far a selected slice moves out, in dp. */
    var selectionShift = 18f

    /** The gap between two slices, in dp. */
    var sliceSpace = 0f
}

open class ChartData<T : DataSet<*>>(vararg sets: T) {
    val dataSets: List<T> = sets.toList()

    fun setDrawValues(enabled: Boolean) = dataSets.forEach { it.setDrawValues(enabled) }
}

class BarData(vararg sets: BarDataSet) : ChartData<BarDataSet>(*sets) {
    /** Width of a bar as a share of the room for one entry. */
    var barWidth = 0.85f
}

class PieData(set: PieDataSet) : ChartData<PieDataSet>(set)
