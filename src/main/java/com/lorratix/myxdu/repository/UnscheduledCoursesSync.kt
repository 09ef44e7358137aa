/*
 * Loads the unscheduled courses for one term as a stream of loading, success and error resources.
 * Local rows are emitted first, then refreshed from the network unless offline. Each collection of
 * the local flow prunes other terms before it reads.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.model.network.ehall.EhallBaseResponse
import com.lorratix.myxdu.model.network.ehall.UnscheduledCourseResponse
import app.course.model.UnscheduledCourse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal suspend fun FlowCollector<Resource<List<UnscheduledCourse>>>.syncUnscheduledCourses(
    year: String, term: Int, offline: Boolean,
    fetchYear: String, fetchTerm: Int,
) {
    val dao = MyXdu.database.unscheduledCourseDao
    // Cold flow: each collect deletes rows for other terms, then reads them all, so year "2023"
    // and term 1 keep only "2023-1".
    val localFlow: Flow<List<UnscheduledCourse>> = flow {
        dao.deleteOtherTerms("$year-$term")
        emit(dao.getAllCourses())
    }
    emit(Resource.loading())
    val cached = localFlow.first()
    // Offline mode re-collects the local flow as success and never calls the network.
    if (offline) {
        emitAll(localFlow.map { Resource.success(it) })
        return
    }
    emit(Resource.success(cached))
    try {
        // 先请求一次应用页面，再查询未排课课程
        Api.ehallGeneralApi.getAppShow("<ehall-app-id>")
        // The fetched term comes from fetchYear and fetchTerm, which can differ from the term kept
        // locally.
        val result = Api.ehallTimetableApi.queryUnscheduledCourses("$fetchYear-$fetchTerm")
        val courses = ((result as EhallBaseResponse<*>).data as UnscheduledCourseResponse).unscheduledCourses.rows.map { course ->
            UnscheduledCourse(course.courseId, course.courseName, course.teacher, course.week, course.term)
        }
        courses.forEach { dao.insertCourse(it) }
    } catch (ex: Throwable) {
        ex.printStackTrace()
        // Any throw, including a failed cast above, ends here with UnscheduledErrorFlow instead of
        // the success path.
        emitAll(UnscheduledErrorFlow(localFlow, ex))
        return
    }
    emitAll(UnscheduledSuccessFlow(localFlow))
}
