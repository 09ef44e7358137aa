package timetable

/**
 * The class periods of a day.
 */
object SectionTimes {

    /**
     * Start time of each of the 11 sections of a day, in zero-padded "HH:mm" form.
     */
    val startTimes = arrayOf(
        "08:30", "09:20", "10:25", "11:15",
        "14:00", "14:50", "15:55", "16:45",
        "19:00", "19:50", "20:40"
    )
}
