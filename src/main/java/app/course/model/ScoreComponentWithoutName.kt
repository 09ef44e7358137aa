/*
 * Unnamed score part defaulting to 0.0 percent and an empty, mutable, nullable score.
 */
package app.course.model

data class ScoreComponentWithoutName(val percent:Double=0.0, var score:String?="")
