package app.course.model

/**
 * A course of the term that has no fixed day or section, kept in the `unscheduledCourse` table.
 *
 * @property week the weeks as the timetable service writes them
 * @property term the "year-term" key the stored rows are pruned by
 */
data class UnscheduledCourse(
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val teacher: String?,
    @JvmField val week: String?,
    @JvmField val term: String,
)
