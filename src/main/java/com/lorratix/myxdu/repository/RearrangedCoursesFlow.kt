/*
 * Builds a flow of rearranged courses for one year and term. It emits loading, then the cached
 * database rows. Unless offline, it fetches rows from the timetable API, stores them, and then
 * streams the database rows.
 */
package com.lorratix.myxdu.repository

import app.course.model.RearrangedCourse
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

fun getRearrangedCourses(
    year: String,
    term: Int,
    offline: Boolean
): Flow<Resource<List<RearrangedCourse>>> = flow {
    emit(Resource.loading())

    // first() takes one snapshot of the cache, so stored rows appear before the network call.
    val localData = getRearrangedCoursesFromDb(term, year).first()
    // Offline mode serves only the cached rows
    if (offline) {
        emitAll(getRearrangedCoursesFromDb(term, year).map { Resource.success(it) })
        return@flow
    }
    emit(Resource.success(localData))

    emitAll(
        try {
            Api.ehallGeneralApi.openApp("YOUR_EHALL_APP_ID")
            // The query key joins year and term with a hyphen: year "2023-2024" and term 1 give
            // "2023-2024-1".
            val result = Api.ehallTimetableApi.queryRearrangedCourses("$year-$term")
                .data.rearrangedCourses.rows.map { it.toCourseDetails() }
            result.forEach {
                MyXdu.database.rearrangedCourseDao()
                    .insert(it)
            }
            // Later changes to the stored rows also reach collectors through this database flow.
            getRearrangedCoursesFromDb(term, year).map { Resource.success(it) }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
            getRearrangedCoursesFromDb(term, year)
                .map { Resource.error(it, e) }
        }
    )
}
