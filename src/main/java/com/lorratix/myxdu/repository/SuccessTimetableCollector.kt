/*
 * Feeds course lists into a collector that expects Resource values, wrapping each list as a
 * success.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import app.course.model.Course
import kotlinx.coroutines.flow.FlowCollector

class SuccessTimetableCollector(private val downStreamCollector: FlowCollector<Resource<List<Course>>>) : FlowCollector<List<Course>> {

    override suspend fun emit(value: List<Course>) {
        // Only the list is passed, so no throwable goes with it.
        downStreamCollector.emit(Resource.success(value))
    }
}
