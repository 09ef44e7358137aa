/*
 * Feeds course lists into a collector that expects Resource values, tagging each list as an error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import app.course.model.Course
import kotlinx.coroutines.flow.FlowCollector

class ErrorTimetableCollector(private val downStreamCollector: FlowCollector<Resource<List<Course>>>,
                              private val error: Throwable) : FlowCollector<List<Course>> {

    override suspend fun emit(value: List<Course>) {
        // Every list, even an empty one, carries the same stored throwable.
        downStreamCollector.emit(Resource.error(value, error))
    }
}
