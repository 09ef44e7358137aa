/*
 * Mutable settings a timetable reads: the courses, the current and total week, a week listener and
 * per-week view settings.
 */
package app.ui.style

import app.timetable.OnWeekChangeListener
import com.lorratix.timetableview.config.TimetableWeekViewConfig
import timetable.Course

/**
 * Configuration of the paged timetable: one page per week.
 */
class TimetableViewConfig {
    var schedules: List<Course> = emptyList()
    /**
     * Counts from 1, like the week numbers the pages show.
     */
    var curWeek: Int = 1
    /**
     * Defaults to one week, so the pager shows a single page until this is set.
     */
    var totalWeeks: Int = 1
    /** Told the week whenever the user pages to another one. */
    var weekView: OnWeekChangeListener? = null
    var weekViewConfig: TimetableWeekViewConfig = TimetableWeekViewConfig()
}
