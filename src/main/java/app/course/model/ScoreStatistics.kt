/*
 * Named statistic whose value, a score or a rank, is kept as text.
 */
package app.course.model

data class ScoreStatistics(val name: String, val scoreOrRank: String)
