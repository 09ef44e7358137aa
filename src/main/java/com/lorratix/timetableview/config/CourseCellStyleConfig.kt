/*
 * Holds what a timetable cell reads to lay out, colour and label its courses: gaps, corners,
 * optional outline, paddings, the text and its style, the look of other weeks' courses, the
 * several-courses band and the colour list behind colorPool. Sizes are dp or sp values turned into
 * whole pixels once, from the system display metrics, when an instance is built.
 */
package com.lorratix.timetableview.config

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import app.ui.style.TextStyle
import com.lorratix.timetableview.model.ColorPool
import timetable.Course

/**
 * The cells of the timetable. Sizes are in pixels.
 */
class CourseCellStyleConfig {
    /**
     * toInt truncates, so at density 1.5 a 2 dp value gives 3 px, and at 0.75 it gives 1 px.
     */
    private val density = Resources.getSystem().displayMetrics.density

    /** Height of one section. */
    var cellHeight: Int = (56 * density).toInt()
    /** Gap between two columns. */
    var horizontalSpacing: Int = (2 * density).toInt()
    /** Gap between two sections. */
    var verticalSpacing: Int = (2 * density).toInt()
    var cornerRadius: Int = (6 * density).toInt()
    /** The outline of a cell; none when null. */
    var stroke: Stroke? = null
    /** Padding of the course text: start, top, end, bottom. */
    var innerPadding: Int = (2 * density).toInt()
    var innerMargin: Int = (2 * density).toInt()
    var innerPaddingRight: Int = (2 * density).toInt()
    var bottomMargin: Int = (2 * density).toInt()
    /**
     * The default shows the course name, or an empty string when the name is null.
     */
    var textBuilder: (Course) -> CharSequence = { course -> course.name ?: "" }
    var textConfig: TextConfig = TextConfig()
    /** Label and look of a course that does not take place in the shown week. */
    var otherWeekStyle: OtherWeekStyle = OtherWeekStyle()
    var nonCurrentWeekLabel: String = "非本周"
    /** The band at the bottom of a cell that holds more than one course. */
    var multiCourseIndicator: MultiCourseIndicator = MultiCourseIndicator()
    /** Cell colours, handed out by course name. */
    var colors: List<Int> = ColorPool.DEFAULT_COLORS

    /**
     * A new pool is built from the current colors on each read, so a reassigned list applies from
     * the next read.
     */
    val colorPool: ColorPool
        get() = ColorPool(colors)

    class Stroke {
        var strokeWidth: Int = (1 * Resources.getSystem().displayMetrics.density).toInt()
    }

    class TextConfig {
        /**
         * scaledDensity includes the font scale, so 12 sp at density 2 and scale 1.3 gives 31 px
         * (31.2 truncated).
         */
        var textSize: Int = (12 * Resources.getSystem().displayMetrics.scaledDensity).toInt()
        var typeface: Typeface = Typeface.DEFAULT
        /** Bottom corner radii of a cell's fill above the several-courses band; the cell's own when null. */
        var innerBottomLeftRadius: Int? = null
        var innerBottomRightRadius: Int? = null
    }

    class OtherWeekStyle {
        var textStyle: TextStyle = TextStyle().apply {
            textSize = (10 * Resources.getSystem().displayMetrics.scaledDensity).toInt()
            textColor = Color.WHITE
        }
        var paddingLeft: Int = 0
        var paddingTop: Int = 0
        var paddingRight: Int = 0
        var paddingBottom: Int = 0
    }

    class MultiCourseIndicator {
        var height: Int = (4 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
