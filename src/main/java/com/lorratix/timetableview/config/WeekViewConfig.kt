/*
 * Bundles what the week bar reads: the courses whose week lists it marks, the current week, the
 * week count, the timetable it drives, the per-week cell look, the header and day styles, and the
 * scroll behaviour.
 */
package com.lorratix.timetableview.config

import app.timetable.view.WeekScroller
import app.ui.style.DayStyle
import app.ui.style.HeaderStyle
import timetable.Course

/**
 * Configuration of the week bar: the courses whose weeks it marks, the current week, the number of
 * weeks and the timetable it moves when a week is picked.
 */
class WeekViewConfig {
    /**
     * Defaults to empty, which leaves no course for any week to mark.
     */
    var schedules: List<Course> = emptyList()
    var curWeek: Int = 1
    /** Number of weeks shown; -1 takes the last week any course has. */
    var totalWeeks: Int = -1
    /** The timetable that shows the week picked here. */
    var timetableView: WeekScroller? = null
    var singleWeekViewConfig: SingleWeekViewConfig = SingleWeekViewConfig()
    var headerStyle: HeaderStyle = HeaderStyle()
    var scrollOptions: ScrollOptions = ScrollOptions()
    var primaryDayStyle: DayStyle = DayStyle()
    var secondaryDayStyle: DayStyle = DayStyle()

    /** Whether the bar scrolls to a week when it is set or picked, and whether it animates. */
    class ScrollOptions {
        var enabled: Boolean = true
        var smooth: Boolean = true
    }
}
