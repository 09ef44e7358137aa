/*
 * Summary with numeric score, required name and grade, and optional description.
 */
package app.course.model

data class SportsTermSummary(val name: String, val grade: String, val score: Double, val description: String?)
