/*
 * Decodes one exam row from the ehall exam query and converts it to the app's main Exam model.
 * Only examId and examTime must be present; every other field falls back to null.
 */
package com.lorratix.myxdu.model.network.ehall

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Exam(
    @SerialName("KSRWID")
    val examId: String,

    /** 1 表示进行时间安排 */
    @SerialName("SFXYAPKS")
    val needExamSchedule: String? = null,

    /** 1 表示安排了考试时间 */
    @SerialName("SFAPSJ")
    val isTimeScheduled: String? = null,

    /** 课程名称 */
    @SerialName("KCM")
    val examCourseName: String? = null,

    /** 考试类型 */
    @SerialName("KSMC")
    val examType: String? = null,

    /** 考试时间 */
    @SerialName("KSSJMS")
    val examTime: String,

    /** 考试地点 */
    @SerialName("JASMC")
    val examRoom: String? = null,

    /** 座位号 */
    @SerialName("ZWH")
    val examSeat: String? = null,

    /** 监考老师 */
    @SerialName("ZJJSXM")
    val examCourseTeacher: String? = null,

    /** 考试学期代码 */
    @SerialName("XNXQDM")
    val examTerm: String? = null,
) {
    /**
     * A non-null caller term overrides the row's own term. The last argument is false only when
     * both flags equal "1"; for example, SFXYAPKS "1" with SFAPSJ null gives true.
     */
    fun toMainExam(examTerm: String?) = com.lorratix.myxdu.model.main.Exam(
        examId,
        examCourseName,
        examType,
        examTime,
        examRoom,
        examSeat,
        examCourseTeacher,
        examTerm ?: this.examTerm,
        needExamSchedule != "1" || isTimeScheduled != "1",
    )
}
