/*
 * Holds one row of rearranged-course JSON and converts it into a RearrangedCourse. The conversion
 * turns each inclusive section range into a start plus a length. It also turns each week string
 * into a list of week numbers that start at 1. Teacher and classroom fall back to placeholder text
 * only when their key is missing; an explicit null stays null.
 */
package com.lorratix.myxdu.model.network.ehall

import app.course.model.RearrangedCourse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RearrangedCourseDetails(
    @SerialName("KBID")
    val courseId: String,
    @SerialName("KCM")
    val courseName: String,
    @SerialName("YSKJS")
    val originalTeacher: String? = "未安排教师",
    @SerialName("XSKJS")
    val newTeacher: String? = "未安排教师",
    @SerialName("JASMC")
    val originalClassroom: String? = "待定",
    @SerialName("XJASMC")
    val newClassroom: String? = "待定",
    @SerialName("KSJC")
    val originalStartSection: Int,
    @SerialName("JSJC")
    val originalEndSection: Int,
    @SerialName("XKSJC")
    val newStartSection: Int,
    @SerialName("XJSJC")
    val newEndSection: Int,
    @SerialName("SKZC")
    val oldWeekString: String,
    @SerialName("XSKZC")
    val newWeekString: String,
    @SerialName("SKXQ")
    val originalWeekday: Int,
    @SerialName("XSKXQ")
    val newWeekday: Int,
    @SerialName("TKLXDM")
    val courseStatus: String,
    @SerialName("XNXQDM")
    val term: String
) {
    fun toCourseDetails(): RearrangedCourse {

        // Sections are inclusive, so sections 3 to 4 give a step of 2.
        val oldStep = originalEndSection - originalStartSection + 1
        val newStep = newEndSection - newStartSection + 1

        // Each character stands for one week; '1' marks a week with the course
        val oldWeekList = mutableListOf<Int>()
        // Index 0 is week 1, so "0110" yields weeks 2 and 3.
        for (index in oldWeekString.indices) {
            if (oldWeekString[index] == '1') {
                oldWeekList.add(index + 1)
            }
        }

        // Same decoding as above, applied to the new week string.
        val newWeekList = mutableListOf<Int>()
        for (index in newWeekString.indices) {
            if (newWeekString[index] == '1') {
                newWeekList.add(index + 1)
            }
        }

        // The arguments are positional, so their order must match the RearrangedCourse
        // constructor. The step values come right after the start sections, and term comes before
        // courseStatus.
        return RearrangedCourse(
            courseId,
            courseName,
            originalTeacher,
            newTeacher,
            originalClassroom,
            newClassroom,
            originalStartSection,
            newStartSection,
            oldStep,
            newStep,
            oldWeekList,
            newWeekList,
            originalWeekday,
            newWeekday,
            term,
            courseStatus
        )
    }
}
