/*
 * One named part of a score with its percentage and score text.
 */
package app.course.model

data class ScoreComponent(val name:String, val percent:Double, val score:String)
