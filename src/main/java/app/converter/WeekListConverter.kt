/*
 * Converts between a list of week numbers and comma-joined text for storage.
 */
package app.converter

/**
 * Turns the week numbers of a course into the text kept in a week-list column and back, for example
 * [1, 2, 3] and "1,2,3".
 */
class WeekListConverter {
    /**
     * Joins with a bare comma and no spaces, the exact form the reader splits on.
     */
    fun fromWeekList(weekList: List<Int>): String = weekList.joinToString(",")

    /**
     * A NULL or empty column reads as a course held in no week.
     */
    fun toWeekList(value: String?): List<Int> =
        if (value.isNullOrEmpty()) listOf() else value.split(",").map { it.toInt() }
}
