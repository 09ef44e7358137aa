/*
 * Sports score row where every field, including the proportion, may be null.
 */
package app.course.model

data class SportsTermScore(val name: String?,
                           val grade: String?,
                           val score: String?,
                           val proportion: Double?)
