/*
 * Holds the sizes, colours, texts and text styles that a week cell of the week bar reads when it
 * measures and draws. Sizes are dp values turned into whole pixels once, from the system display
 * density, when an instance is built; colours are ARGB ints parsed once.
 */
package com.lorratix.timetableview.config

import android.content.res.Resources
import android.graphics.Color
import app.ui.style.TextStyle

/**
 * Look of one week cell of the week bar: a title, a grid of dots (one per weekday and pair of
 * sections, filled where a course takes place) and, for the current week, a suffix below.
 * Sizes are in pixels.
 */
class SingleWeekViewConfig {
    private val density = Resources.getSystem().displayMetrics.density

    /** Sections per day; every two sections make one row of dots. */
    var sectionSpacing: Int = 10
    /**
     * At density 2.75, 3 dp is 8.25, which truncates to 8 px, so a dot spans 16 px.
     */
    var dotRadius: Int = (3 * density).toInt()
    /** Gap between two dots. */
    var horizontalPadding: Int = (3 * density).toInt()
    var activeDotColor: Int = Color.parseColor("#1E88E5")
    var dotColor: Int = Color.parseColor("#E0E0E0")
    /** Background of the current week when it is not the selected one. */
    var highlightedColor: Int = Color.parseColor("#E3F2FD")
    /** Background of the selected week. */
    var selectedColor: Int = Color.parseColor("#BBDEFB")
    /** Corner radius of the week's background. */
    var cornerRadius: Int = (8 * density).toInt()
    /** Gap between the title and the dots. */
    var dotsMarginTop: Int = (4 * density).toInt()
    /** Gap between the title's top and its baseline area. */
    var subtitleGap: Int = (4 * density).toInt()
    /** Gap between the dots and the current-week suffix. */
    var strokeWidth: Int = (2 * density).toInt()
    /** Extra height below the content. */
    var iconSpacing: Int = (4 * density).toInt()
    /** Extra width beside the widest part. */
    var titleHeight: Int = (8 * density).toInt()
    var iconSize: Int = (4 * density).toInt()
    var slotMarginStart: Int = 0
    var slotMarginEnd: Int = 0
    var slotMarginTop: Int = 0
    var slotMarginBottom: Int = 0
    /**
     * The default wraps the week number in fixed text, with a space on each side of the number.
     */
    var weekTextBuilder: (Int) -> String = { week -> "第 $week 周" }
    var currentWeekSuffix: String = "本周"
    var titleTextStyle: TextStyle = TextStyle()
    var subtitleTextStyle: TextStyle = TextStyle()
}
