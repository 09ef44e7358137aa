/*
 * Filters courses by weekday and week, orders them by start section, and lists the dates of a
 * week. A course covers the sections from sectionStart to endSection, so start 3 with count 2 ends
 * at 4.
 */
package com.lorratix.timetableview.utils.data

import java.util.Calendar
import timetable.Course

/** Whether the course takes place in the given week. */
fun Course.isInWeek(week: Int): Boolean = week in weekList

/** The last section of the course. */
val Course.endSection: Int
    get() = sectionStart + sectionCount - 1

object CourseUtils {

    /** The courses on the weekday (1 = Monday) that take place in the week, by start section. */
    fun <T : Course> getCoursesOnDay(week: Int, day: Int, courses: List<T>): List<T> =
        courses.filter { it.weekday == day && it.isInWeek(week) }.sortedBy { it.sectionStart }

    /** The courses on the weekday, whatever their weeks. */
    fun <T : Course> filterByDay(day: Int, courses: List<T>): List<T> =
        courses.filter { it.weekday == day }

    /** By start section; of two courses starting together, the longer first. */
    fun <T : Course> sortCoursesForDisplay(courses: List<T>): List<T> =
        courses.sortedWith(compareBy<T> { it.sectionStart }.thenByDescending { it.sectionCount })

    /** The seven days, Monday to Sunday, of the week that holds the given day. */
    fun getWeekDates(day: Calendar): List<Calendar> {
        // Cloned so the caller's calendar is not moved.
        val monday = day.clone() as Calendar
        // DAY_OF_WEEK counts from Sunday = 1, so Monday is 0 days back and Sunday 6.
        monday.add(Calendar.DAY_OF_YEAR, -((day[Calendar.DAY_OF_WEEK] + 5) % 7))
        // Each day is cloned from Monday, so the offsets do not add up. The week runs Monday to
        // Sunday whatever the calendar's first day of week, and keeps the given time of day.
        return (0 until 7).map { offset ->
            (monday.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, offset) }
        }
    }
}
