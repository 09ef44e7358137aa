/*
 * Emits loading, then the rooms from EhallRepository.getAllClassroomsInternal as success, or an
 * error if anything throws.
 */
package com.lorratix.myxdu.repository

import app.course.model.EmptyClassroom
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.flow

fun getAllClassroomsNetwork(
    building: String, yearTerm: String, week: Int?, weekday: Int?, keywords: String?
) = flow {
    emit(Resource.loading())
    val result = try {
        // The nullable week, weekday and keywords are passed through unchanged, so how null is
        // handled rests with that call.
        val classroomResponse = EhallRepository.getAllClassroomsInternal(
            building, yearTerm, week, weekday, keywords
        )
        Resource.success(classroomResponse)
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error<List<EmptyClassroom>>(null, e)
    }
    emit(result)
}
