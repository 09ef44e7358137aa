package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import app.course.model.Course

// Emits loading, then each local result wrapped as success, or an error if the local work fails.
internal suspend fun FlowCollector<Resource<Unit>>.deleteCustomCourseFlow(oldCourse: Course) {
    emit(Resource.loading())
    try {
        val deleteFlow = flow<Unit> { deleteCustomCourseInsert(oldCourse) }
        // Checks for cancellation before any database work starts; the CancellationException is
        // also caught below and emitted as an error.
        currentCoroutineContext().ensureActive()
        // Each Unit from the write reaches downstream as success; a throw from the DAO lands in
        // the catch.
        deleteFlow.collect(DeleteCustomCourseCollector(this))
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        emit(Resource.error(null, throwable))
    }
}
