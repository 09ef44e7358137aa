/*
 * Holds the display fields for one course and whether it is the current one.
 */
package app.course.model

data class CurrentCourse(
    val name: String,
    val time: String,
    val teacher: String,
    val classroom: String,
    val isCurrent: Boolean
)
