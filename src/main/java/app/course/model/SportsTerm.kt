/*
 * Pairs an integer id with a required name string.
 */
package app.course.model

data class SportsTerm(val id: Int, val name: String)
