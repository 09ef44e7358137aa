/*
 * Orders punch records newest first: by week number, then by calendar day, then by time of day,
 * with each comparison reversed so the larger value sorts earlier.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.model.network.PunchDetails
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Sorts all punch records by
 * weekNum and
 * punchDay and
 * punchTime,
 * newest first
 */
internal object AllPunchRecordsComparator : Comparator<PunchDetails> {
    override fun compare(o1: PunchDetails, o2: PunchDetails): Int {
        // Only the digits are kept before parsing, so a week label with no digits throws
        // NumberFormatException.
        val weekNum0 = o1.weekNum.replace("[^0-9]".toRegex(), "").toInt()
        val weekNum1 = o2.weekNum.replace("[^0-9]".toRegex(), "").toInt()
        // Example: o1 in week 5 and o2 in week 3 gives 3 - 5 = -2, which places o1 first.
        if (o1.weekNum != o2.weekNum) return weekNum1 - weekNum0


        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date1 = dateFormat.parse(o1.punchDay)!!
        val date2 = dateFormat.parse(o2.punchDay)!!

        if (date1 != date2) return date2.compareTo(date1)


        val timeFormat: DateFormat = SimpleDateFormat("HH:mm:ss.S", Locale.CHINA)
        // This is reached only when both records fall on the same day, and only the clock time
        // decides the order.
        val time1 = timeFormat.parse(o1.punchTime)!!
        val time2 = timeFormat.parse(o2.punchTime)!!
        return time2.compareTo(time1)
    }
}
