/*
 * Exam holds one exam record and turns it into a timetable Course. toEvent reads the first
 * yyyy-MM-dd date and the first H:mm-H:mm range from the free-text time field. From these it works
 * out a 1-based week counted from the term start date, a Monday-first weekday, and a start section
 * found by comparing the start time with SectionTimes.startTimes. The raw time range is carried
 * along as a TimePair attachment.
 */
package com.lorratix.myxdu.model.main

import com.lorratix.myxdu.utils.ktx.daysBetween
import com.lorratix.myxdu.utils.ktx.toWeeks
import app.course.model.Course
import app.course.model.TimePair
import timetable.SectionTimes
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 考试数据实体
 *
 * @property id 考试唯一标识
 * @property name 考试名称
 * @property type 考试类型
 * @property time 考试时间描述原文
 * @property place 考场信息
 * @property seat 座位号
 * @property teacher 任课老师
 * @property term 学期
 * @property isCollegeExam 是否为院级考试
 *
 */
data class Exam(
    val id: String,
    val name: String?,
    val type: String?,
    val time: String?,
    val place: String?,
    val seat: String?,
    val teacher: String?,
    val term: String?,
    val isCollegeExam: Boolean?
) : Serializable {
    
    companion object {
        private const val serialVersionUID = -110L
    }
    
    /**
     * 转换为日程事件对象
     *
     * @param start 学期开始日期
     * @return 转换后的日程对象，缺少时间或无法识别日期时返回null
     */
    fun toEvent(start: Date): Course? {
        // A missing time returns null from toEvent; inside the block, this is the time text.
        return with(time ?: return null) {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val regex = "[0-9]{4}-[0-9]{2}-[0-9]{2}".toRegex()
            // Only the first date in the text is used, and text with no date also returns null.
            val examDate = regex.find(this)?.value?.let {format.parse(it)} ?: return null
            val calendar = Calendar.getInstance().apply{time = examDate}
            // Whole weeks since the term start plus one, so an exam 10 days after the start falls
            // in week 2.
            val examWeek = toWeeks(daysBetween(start, examDate) / 7 + 1)
            // Calendar.DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday); adding 5, taking mod 7 and adding 1
            // gives Monday 1 through Sunday 7, e.g. Wednesday 4 becomes 3.
            val day = (calendar[Calendar.DAY_OF_WEEK] + 5) % 7 + 1   // 将日期转换到从周一开始计算
            var startTime = ""
            var endTime = ""
            var startClass = 0
            val timeRegex = "([0-9]{1,2}:[0-9]{1,2})-([0-9]{1,2}:[0-9]{1,2})".toRegex()
            // Groups 1 and 2 hold the start and end times; if the text has no range, both stay
            // empty and the section stays 0.
            timeRegex.find(this)?.groups?.get(1)?.value?.let {startTime = it}
            timeRegex.find(this)?.groups?.get(2)?.value?.let {endTime = it}
            val times = SectionTimes.startTimes
            // 取开始时间不早于其起始时间的最后一节
            for (index in 0 until 11) {
                // Both sides are strings, so this is a text comparison, not a clock comparison.
                if (startTime < times[index]) break
                startClass = index
            }
            val locationInfo = place ?: "未安排考场"
            // A seat of "12" becomes "12 座".
            val seatInfo = seat?.plus(" 座") ?: "未安排座位"
            Course(
                id = "exam-$id",
                name = name,
                location = "$seatInfo @ $locationInfo",
                teacher = teacher,
                weekList = examWeek,
                sectionStart = startClass,
                sectionCount = 0,
                weekday = day,
                isCustom = false,
                term = term ?: "",
                courseNumber = null,
                classNumber = null
            ).apply { attachment = TimePair(startTime, endTime) }
        }
    }
}
