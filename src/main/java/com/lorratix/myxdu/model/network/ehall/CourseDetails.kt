/*
 * Reads one timetable row from JSON, whose keys are the uppercase codes in the annotations, and
 * converts it into the app's Course model through toCourse.
 */
package com.lorratix.myxdu.model.network.ehall

import app.course.model.Course
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The classroom and teacher defaults, like the null defaults, apply only when the key is missing
 * from the JSON.
 */
@Serializable
data class CourseDetails(
    @SerialName("KBID")
    val courseId: String,
    @SerialName("KCM")
    val courseName: String,
    @SerialName("JASMC")
    val classroom: String? = "待定",
    @SerialName("SKJS")
    val teacher: String? = "未安排教师",
    @SerialName("SKZC")
    val weekString: String,
    @SerialName("KSJC")
    val sectionStart: Int,
    @SerialName("JSJC")
    val sectionEnd: Int,
    @SerialName("SKXQ")
    val weekday: Int,
    @SerialName("XNXQDM")
    val term: String,
    @SerialName("KCH")
    val courseNumber: String? = null,
    @SerialName("KXH")
    val classNumber: String? = null
) {
    fun toCourse(): Course {
        // Each '1' in the week string marks a week (1-based) in which the course takes place
        val weeks = mutableListOf<Int>().apply {
            // For example, "0110" yields weeks [2, 3]; any character other than '1' is skipped.
            weekString.forEachIndexed { index, c ->
                if (c == '1') add(index + 1)
            }
        }
        // The section count includes both ends, so sections 3 to 4 give a count of 2.
        return Course(
            id = courseId,
            name = courseName,
            location = classroom,
            teacher = teacher,
            weekList = weeks,
            sectionStart = sectionStart,
            sectionCount = sectionEnd - sectionStart + 1,
            weekday = weekday,
            isCustom = false,
            term = term,
            courseNumber = courseNumber,
            classNumber = classNumber
        )
    }
}
