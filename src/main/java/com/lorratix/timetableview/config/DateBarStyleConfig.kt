/*
 * Holds the date bar's height, colours, text styles and today's highlight box, plus three
 * formatters that turn month, day and weekday numbers into the shown text.
 */
package com.lorratix.timetableview.config

import android.content.res.Resources
import android.graphics.Color
import app.ui.style.TextStyle

/**
 * The row above the timetable: the month at the left, then a weekday name and a date per day.
 */
class DateBarStyleConfig {
    private val density = Resources.getSystem().displayMetrics.density

    var height: Int = (48 * density).toInt()
    var backgroundColor: Int = Color.WHITE
    var showDate: Boolean = true
    /** Space above the date. */
    var topMargin: Int = 0
    var monthTextStyle: TextStyle = TextStyle()
    var weekdayTextStyle: TextStyle = TextStyle()
    var dateTextStyle: TextStyle = TextStyle()
    var todayTextStyle: TextStyle = TextStyle().apply { textColor = Color.WHITE }
    var highlight: Highlight = Highlight()
    /**
     * The day is ignored, and the line break puts the month number above its suffix, so the text
     * takes two lines.
     */
    var monthFormatter: (month: Int, day: Int) -> CharSequence = { month, _ -> "$month\n月" }
    /**
     * Weekday 1 is Monday and 7 is Sunday, so 3 reads index 2; a value outside 1..7 throws
     * IndexOutOfBoundsException.
     */
    var weekdayFormatter: (weekday: Int) -> CharSequence = { weekday -> WEEKDAYS[weekday - 1] }
    /**
     * There is no zero padding: month 9, day 1 gives 9/1.
     */
    var dateFormatter: (month: Int, day: Int, weekday: Int) -> CharSequence = { month, day, _ -> "$month/$day" }

    /** The box of a date; today's gets the colour. */
    class Highlight {
        /**
         * As a nested class it has no outer instance, so it reads the density itself.
         */
        private val density = Resources.getSystem().displayMetrics.density

        var color: Int = Color.parseColor("#1E88E5")
        var cornerRadius: Int = (4 * density).toInt()
        var width: Int = (40 * density).toInt()
        var height: Int = (20 * density).toInt()
        var paddingLeft: Int = 0
        var paddingTop: Int = 0
        var paddingRight: Int = 0
        var paddingBottom: Int = 0
    }

    companion object {
        private val WEEKDAYS = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    }
}
