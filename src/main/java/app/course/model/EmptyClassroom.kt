/*
 * Pairs a classroom name with a list of Boolean schedule flags.
 */
package app.course.model

data class EmptyClassroom(val name: String, val schedule: List<Boolean>)
