/*
 * A callback through which a week number is passed on to be shown.
 */
package app.timetable

/**
 * Told which week to show.
 */
interface OnWeekChangeListener {
    fun scrollToWeek(week: Int)
}
