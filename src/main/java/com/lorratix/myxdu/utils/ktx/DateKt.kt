/*
 * Date helpers for day counts, one-off week lists and same-day checks.
 */
package com.lorratix.myxdu.utils.ktx

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Whole calendar days from [start] to [end], negative when end comes first; the time of day is
 * ignored.
 */
fun daysBetween(start: Date, end: Date): Int {
    // Midnight of this date in the device's default time zone. Because both dates are moved to
    // midnight, 23:00 one day to 01:00 the next counts as 1 day though only two hours pass.
    fun Date.dayStart() = Calendar.getInstance().apply {
        time = this@dayStart
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    // Rounding absorbs a daylight-saving hour between the two midnights.
    return Math.round((end.dayStart() - start.dayStart()).toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
}

/**
 * The week list of a one-off event held in [week].
 */
fun toWeeks(week: Int): List<Int> = listOf(week)

/** Whether this and [other] fall on the same calendar day. */
fun Calendar.isSameDay(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
