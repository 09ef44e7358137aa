// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter): turns a value or an axis
// position into the text drawn for it.
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    abstract fun getFormattedValue(value: Float): String
}

/** Labels axis position i with the i-th label; positions without one get no text. */
class IndexAxisValueFormatter(labels: Collection<String>) : ValueFormatter() {
    private val labels = labels.toList()

    /**
     * A position between whole numbers, such as 1.5, gets the label at index 1 here, where
     * MPAndroidChart's IndexAxisValueFormatter gives it no text.
     */
    override fun getFormattedValue(value: Float): String = labels.getOrNull(value.toInt()) ?: ""
}
