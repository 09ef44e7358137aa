/*
 * Gives a course a background picked from the pool by its name's hash, or a fixed grey outside the
 * week. The stroke is 20% darker than that background, and the text is white or a fixed grey.
 */
package com.lorratix.timetableview.model

import android.graphics.Color
import timetable.Course
import kotlin.math.abs

/**
 * Hands out cell colours: a course keeps one colour of the pool, picked by its name, so its cells
 * match across days and weeks. Courses outside the shown week are grey.
 */
class ColorPool(private val colors: List<Int>) {

    fun getBackgroundColor(course: Course, inWeek: Boolean): Int =
        if (inWeek) colorOf(course) else OTHER_WEEK_BACKGROUND

    /** A darker shade of the background. */
    fun getStrokeColor(course: Course, inWeek: Boolean): Int {
        val color = getBackgroundColor(course, inWeek)
        // Scales each channel by 0.8, so 200 becomes 160; Color.rgb makes the result opaque.
        return Color.rgb(
            (Color.red(color) * 0.8f).toInt(),
            (Color.green(color) * 0.8f).toInt(),
            (Color.blue(color) * 0.8f).toInt()
        )
    }

    fun getTextColor(course: Course, inWeek: Boolean): Int =
        if (inWeek) Color.WHITE else OTHER_WEEK_TEXT

    private fun colorOf(course: Course): Int =
        if (colors.isEmpty()) DEFAULT_COLORS[0]
        else colors[abs((course.name ?: "").hashCode() % colors.size)]

    companion object {
        private val OTHER_WEEK_BACKGROUND = Color.parseColor("#E0E0E0")
        private val OTHER_WEEK_TEXT = Color.parseColor("#757575")

        val DEFAULT_COLORS: List<Int> = listOf(
            "#42A5F5", "#66BB6A", "#FFA726", "#AB47BC", "#26A69A", "#EF5350", "#5C6BC0", "#8D6E63"
        ).map { Color.parseColor(it) }
    }
}
