/*
 * Builds a flow of exam results. It emits loading first, then one of two paths: when offline, only
 * the locally stored exams; otherwise the cached exams, followed by a network refresh. The refresh
 * queries the exam list for the current term and again for a later time point. It sorts each exam
 * into college, not-yet-finished and finished lists, and writes all of them through the exam DAO.
 * It then re-reads storage via loadExams, so the final emission reflects the database. Any failure
 * is caught and wrapped together with a fresh local read.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.model.main.Exam
import app.course.model.Exam2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import timetable.SectionTimes

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun FlowCollector<Resource<Exam2?>>.collectExams(
    yearTerm: String,
    offline: Boolean,
    nowTerm: String
) {
    emit(Resource.loading())

    // This read happens before the offline check, so the cached value is ready to emit ahead of
    // the network calls.
    val examsCached = loadExams(yearTerm)

    // Offline mode emits one local read wrapped in GetExamsWrappedFlow and returns without making
    // any request.
    if (offline) {
        emitAll(
            GetExamsWrappedFlow(
                flow {
                    emit(loadExams(yearTerm))
                }
            )
        )
        return
    }

    emit(Resource.success(examsCached))

    // Exceptions from the requests, date parsing or inserts all land in the catch below, which
    // still emits stored exams alongside the error.
    try {
        // 加载微门户
        Api.ehallGeneralApi.getAppShow("4768687067472349")
        val examsList = Api.ehallExamScheduleApi.queryExamList(nowTerm, "-KSRQ,-KSSJMS")

        val examsList_before = mutableListOf<Exam>()
        val examsList_after = mutableListOf<Exam>()
        val examsList_school = mutableListOf<Exam>()

        val date = Calendar.getInstance().time
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)


        examsList.data.examList.rows.forEach {
            val example = it.toMainExam(null)
            // 日期 + 考试时间段中的结束时间
            val endTime = it.examTime.split(" ")[0] + " " + it.examTime.split(" ")[1].substring(6, 11)
            // For a time token like "08:30-10:30", substring(6, 11) gives "10:30". Exams whose end
            // is still ahead go to before and the rest go to after.
            if (example.isCollegeExam == true){
                examsList_school.add(example)
            }else if (date.before(simpleDateFormat.parse(endTime))){
                    examsList_before.add(example)
            } else {
                    examsList_after.add(example)
            }
        }
        //以下是未考列表的获取方法

        // 获取之后的部分
        val timePoint = SectionTimes.getSectionTimes(nowTerm)
        val laterExamsList = Api.ehallExamScheduleApi.queryExamList(timePoint, "-KSRQ,-KSSJMS")


        // From this later query, unfinished exams and college exams are kept; ended ones are
        // skipped rather than added to after.
        laterExamsList.data.examList.rows.forEach {
            val example = it.toMainExam(nowTerm)

            if (example.isCollegeExam == true){
                examsList_school.add(example)
                return@forEach
            }

            val endTime = it.examTime.split(" ")[0] + " " + it.examTime.split(" ")[1].substring(6, 11)
            if (date.before(simpleDateFormat.parse(endTime))){
                examsList_before.add(example)
            }
        }

        val value = Exam2(examsList_after,examsList_before,examsList_school)

        // All three lists are stored, so loadExams can rebuild the same grouping from the
        // database.
        val examDao = MyXdu.database.examDao()
        value.examsBefore.forEach {
            examDao.insertExam(it)
        }
        value.examsAfter.forEach {
            examDao.insertExam(it)
        }
        value.examsSchool.forEach {
            examDao.insertExam(it)
        }

        emitAll(
            GetExamsSuccessFlow(
                flow {
                    emit(loadExams(yearTerm))
                }
            )
        )
    } catch (t: Throwable) {
        t.printStackTrace()
        emitAll(
            GetExamsErrorFlow(
                flow {
                    emit(loadExams(yearTerm))
                },
                t
            )
        )
    }
}
