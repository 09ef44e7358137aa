/*
 * Rebuilds the grouped exam lists from the local database. It first deletes stored exams outside
 * the given term, then reads the remaining ones and splits them into college, not-yet-finished and
 * finished lists by each exam's end time.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.model.main.Exam
import app.course.model.Exam2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun loadExams(nowTerm: String): Exam2 {
    val examDao = MyXdu.database.examDao()
    // This runs before the read, so only exams of the given term reach the result.
    examDao.deleteExamsExceptTerm(nowTerm)
    val examsList = examDao.getExams()

    val examsList_before = mutableListOf<Exam>()
    val examsList_after = mutableListOf<Exam>()
    val examsList_school = mutableListOf<Exam>()

    val date = Calendar.getInstance().time
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    examsList.forEach { it ->

        val endTime1 = it.time!!.split(" ")[0]
        val endTime2 = it.time.split(" ")[1]
        val regex2 = Regex("[0-9]+:[0-9]+")
        // 第二个时间即结束时间
        val endTime3 = regex2.findAll(endTime2).elementAt(1).value

        val endTime = endTime1 + " " + endTime3

        if (it.isCollegeExam == true){
            examsList_school.add(it)
        }else if (date.before(simpleDateFormat.parse(endTime))){
            examsList_before.add(it)
        } else {
            examsList_after.add(it)
        }
    }

    return Exam2(examsList_after,examsList_before,examsList_school)
}
