/*
 * Turns 1-based section numbers into period times, either as HH:mm text shifted by minutes or as
 * today's date at that time, choosing the summer or winter table from today's date on every call.
 * Each table has eleven entries, so a section outside 1..11 throws.
 */
package timetable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The class periods of a day, in zero-padded "HH:mm" form: section n (1-based) is entry n - 1.
 * From May to September the afternoon and evening periods start half an hour later (summer
 * times); the rest of the year uses the winter times.
 */
object SectionTimes {

    val winterStartTimes = arrayOf(
        "08:30", "09:20", "10:25", "11:15",
        "14:00", "14:50", "15:55", "16:45",
        "19:00", "19:50", "20:40"
    )
    val winterEndTimes = arrayOf(
        "09:15", "10:05", "11:10", "12:00",
        "14:45", "15:35", "16:40", "17:30",
        "19:45", "20:35", "21:25"
    )
    val summerStartTimes = arrayOf(
        "08:30", "09:20", "10:25", "11:15",
        "14:30", "15:20", "16:25", "17:15",
        "19:30", "20:20", "21:10"
    )
    val summerEndTimes = arrayOf(
        "09:15", "10:05", "11:10", "12:00",
        "15:15", "16:05", "17:10", "18:00",
        "20:15", "21:05", "21:55"
    )

    /** Weekday names, Monday first. */
    val WEEKDAY = arrayOf("一", "二", "三", "四", "五", "六", "日")

    /** Whether the day falls in May to September, when the summer times apply. */
    fun isSummer(date: Date): Boolean =
        Calendar.getInstance().apply { time = date }.get(Calendar.MONTH) + 1 in 5..9

    /** Start times of the sections on today's table. */
    val startTimes: Array<String>
        get() = if (isSummer(Date())) summerStartTimes else winterStartTimes

    /**
     * Like startTimes, the table is chosen again on each read, so it switches when the local month
     * turns to May or October; MONTH counts from 0, hence the + 1 in isSummer.
     */
    private val endTimes: Array<String>
        get() = if (isSummer(Date())) summerEndTimes else winterEndTimes

    /** Start of the section today, moved by [offsetMinutes]. */
    fun getStartTime(section: Int, offsetMinutes: Int): String = shift(startTimes[section - 1], offsetMinutes)

    /** End of the section today, moved by [offsetMinutes]. */
    fun getEndTime(section: Int, offsetMinutes: Int): String = shift(endTimes[section - 1], offsetMinutes)

    /** "start-end" of the sections from [startSection] to [endSection]. */
    fun getTimeRange(startSection: Int, endSection: Int): String =
        getStartTime(startSection, 0) + "-" + getEndTime(endSection, 0)

    /** Today's date at the start of the section. */
    fun startTime(section: Int): Date = today(startTimes[section - 1])

    /** Today's date at the end of the section. */
    fun endTime(section: Int): Date = today(endTimes[section - 1])

    /**
     * The term after the given "startYear-endYear-term" code: the second term of the same year, or
     * the first term of the next year ("2023-2024-1" gives "2023-2024-2", "2023-2024-2" gives
     * "2024-2025-1").
     */
    fun getSectionTimes(term: String): String {
        // Needs at least three numeric parts or it throws; any extra parts are ignored.
        val (start, end, number) = term.split("-").map { it.toInt() }
        // Any term number other than 1, such as 3, is handled like 2.
        return if (number == 1) "$start-$end-2" else "${start + 1}-${end + 1}-1"
    }

    private fun shift(time: String, minutes: Int): String {
        if (minutes == 0) return time
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; parse and
        // format both use the default time zone, so the zone cancels out.
        val format = SimpleDateFormat("HH:mm", Locale.CHINA)
        // Winter section 5 with offset 10 gives 14:10. The result wraps past midnight, so 23:50
        // plus 20 gives 00:10, and negative offsets move the time earlier.
        return format.format(Date(format.parse(time)!!.time + minutes * 60_000L))
    }

    private fun today(time: String): Date {
        val (hour, minute) = time.split(":").map { it.toInt() }
        // Starts from now, so the date is today's in local time; seconds and milliseconds are
        // zeroed, so two calls for the same section give equal dates.
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }
}
