/*
 * Emits loading, then runs saveCustomCourse and hands its output to EditCustomCourseCollector,
 * which is given this flow's collector.
 */
package com.lorratix.myxdu.repository

import app.course.model.Course
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.flow

fun editCustomCourseLocalBound(newCourse: Course) = flow<Resource<Unit>> {
    emit(Resource.loading())
    try {
        // Any throw from the save or the collector becomes one error emission.
        saveCustomCourse(newCourse).collect(EditCustomCourseCollector(this))
    } catch (e: Throwable) {
        e.printStackTrace()
        emit(Resource.error(null, e))
    }
}
