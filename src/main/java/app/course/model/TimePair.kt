/*
 * Holds start and end times as two required, unparsed strings.
 */
package app.course.model

data class TimePair(val startTime:String, val endTime:String)
