/*
 * Wraps a ColorPool over its own ten-colour palette. assignColor stores a course's pool colour in
 * its attachment, parseColor reads it back, and the name, border and shadow colours derive from
 * parseColor.
 */
package helper

import android.graphics.Color
import com.lorratix.timetableview.model.ColorPool
import timetable.Course

/**
 * The colours of courses: the cell palette of the timetable and the colours derived from a
 * course's cell colour for its details card and the widget. A course keeps the colour the
 * timetable gives it (by its name); courses outside the shown week are grey.
 */
object CourseColorHelper {

    /**
     * A course's index is its name's hash modulo the palette size, so adding, removing or
     * reordering entries can change the colour of every course.
     */
    val palette: List<Int> = listOf(
        "#5C9DED", "#4CB782", "#F0A04B", "#9C7BE8", "#3CB4B4",
        "#E8727A", "#7D8BE0", "#C08A5B", "#6FB3D2", "#D98CC4"
    ).map { Color.parseColor(it) }

    /** Text of the cells of other weeks in the light and the dark theme. */
    val dayModeTextColor: Int = Color.parseColor("#8A8A8A")
    val nightModeTextColor: Int = Color.parseColor("#B0B0B0")

    private val pool = ColorPool(palette)

    /** Stores the course's cell colour in its attachment. */
    fun assignColor(course: app.course.model.Course) {
        // Stores the same value parseColor computes for a course without one, so the two agree
        // until the attachment is changed.
        course.attachment = pool.getBackgroundColor(course, true)
    }

    /** The course's cell colour, or the grey of other weeks. */
    fun parseColor(course: Course, inWeek: Boolean): Int =
        if (!inWeek) getNotInWeekColor()
        else ((course as? app.course.model.Course)?.attachment as? Int) ?: pool.getBackgroundColor(course, true)

    /**
     * Each channel is scaled by 0.7, so 200 becomes 140; the grey of other weeks is darkened too.
     */
    fun getCourseNameColor(course: Course, inWeek: Boolean): Int = darker(parseColor(course, inWeek), 0.7f)

    fun getBorderColor(course: Course, inWeek: Boolean): Int = parseColor(course, inWeek)

    /** The cell colour, half transparent. */
    fun getShadowColor(course: Course, inWeek: Boolean): Int {
        val color = parseColor(course, inWeek)
        return Color.argb(128, Color.red(color), Color.green(color), Color.blue(color))
    }

    fun getNotInWeekColor(): Int = Color.parseColor("#9E9E9E")

    /**
     * Color.rgb drops the input's alpha, so the result is opaque.
     */
    private fun darker(color: Int, factor: Float): Int = Color.rgb(
        (Color.red(color) * factor).toInt(),
        (Color.green(color) * factor).toInt(),
        (Color.blue(color) * factor).toInt()
    )
}
