/*
 * Bundles what every week page reads: the current week, the rows and days to lay out, whether
 * other weeks' courses show, the background, the style blocks of the date bar, section column and
 * cells, and the tap callback.
 */
package com.lorratix.timetableview.config

import app.ui.style.BackgroundStyle
import timetable.Course

/**
 * Configuration of one week page of the timetable. All pages share one instance.
 */
class TimetableWeekViewConfig {
    /** The current week; its page shows this week's dates, the others are counted from it. */
    var curWeek: Int = 1
    var sectionCount: Int = 10
    var showWeekends: Boolean = true
    /** Whether courses of other weeks are drawn too (marked as such). */
    var showNonCurrentWeekCourses: Boolean = false
    var background: BackgroundStyle = BackgroundStyle()
    var dateBarStyle: DateBarStyleConfig = DateBarStyleConfig()
    var sectionBarStyle: SectionBarStyleConfig = SectionBarStyleConfig()
    /**
     * Each config builds its own style blocks, so two configs share one only if it is assigned to
     * both.
     */
    var courseCellStyle: CourseCellStyleConfig = CourseCellStyleConfig()
    /** Called with the page's week, the weekday and the courses of the tapped cell. */
    var onCourseClick: ((week: Int, day: Int, courses: List<Course>) -> Unit)? = null
}
