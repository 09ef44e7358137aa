/*
 * Records one course change by pairing each old value with its new one, plus term and status
 * strings.
 */
package app.course.model

/**
 * Only name, teachers and rooms may be null; periods, weekdays and week lists are not
 * range-checked here.
 */
data class RearrangedCourse(val id:String,
                            val name:String?,
                            val oldTeacher:String?,
                            val newTeacher:String?,
                            val oldRoom:String?,
                            val newRoom:String?,
                            val oldStart:Int,val newStart:Int,  // 一天中的第几节课
                            val oldStep:Int, val newStep:Int,   //连上了几节课
                            val oldWeekList:List<Int>,
                            val newWeekList:List<Int>,
                            val oldDay:Int,val newDay:Int,        //周几的课
                            val term:String, val status:String)
