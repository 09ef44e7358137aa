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
 * 物理实验数据
 *
 * @property name 实验名称
 * @property date 实验日期
 * @property startTime 开始时间
 * @property endTime 结束时间
 * @property place 实验地点
 * @property teacher 授课老师
 * @property score 成绩
 * @property page 报告页码
 */
data class PhysicsExp(
    val name: String,
    val date: String,
    val startTime: String,
    val endTime: String,
    val place: String,
    val teacher: String,
    val score: String,
    val page: String,
) : Serializable {
    
    companion object {
        private const val serialVersionUID = -11155L
    }
    
    /**
     * 转换为日程事件对象
     *
     * @param start 学期开始日期
     * @return 转换后的日程对象
     */
    fun toEvent(start: Date): Course {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val regex = "[0-9]{4}-[0-9]{2}-[0-9]{2}".toRegex()
        // The date must contain a yyyy-MM-dd value; otherwise the !! throws instead of returning
        // null as Exam does.
        val examDate = regex.find(date)!!.value.let { format.parse(it)!! }
        val calendar = Calendar.getInstance().apply { time = examDate }
        val examWeek = toWeeks(daysBetween(start, examDate) / 7 + 1)
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday; (n + 5) % 7 + 1 maps Monday to 1 and
        // Sunday to 7.
        val day = (calendar[Calendar.DAY_OF_WEEK] + 5) % 7 + 1   // 将日期转换到从周一开始计算
        var startClass = 0
        val times = SectionTimes.startTimes
        // 取开始时间不早于其起始时间的最后一节
        for (index in 0 until 11) {
            // String comparison needs zero-padded "HH:mm" times on both sides to order correctly.
            if (startTime < times[index]) break
            startClass = index
        }
        // Every experiment gets the same id, so ids cannot tell two experiments apart.
        return Course(
            id = "physicsExperiment",
            name = name,
            location = place,
            teacher = teacher,
            weekList = examWeek,
            sectionStart = startClass,
            sectionCount = 0,
            weekday = day,
            isCustom = false,
            term = "",
            courseNumber = null,
            classNumber = null
        ).apply { attachment = TimePair(startTime, endTime) }
    }
    
}
