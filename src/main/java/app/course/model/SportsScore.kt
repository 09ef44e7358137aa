/*
 * One sports item's numeric score with optional result, unit and evaluation text.
 */
package app.course.model

data class SportsScore(val name: String,
                       val result: String?,
                       val unit: String?,
                       val score: Double,
                       val evaluation: String?)
