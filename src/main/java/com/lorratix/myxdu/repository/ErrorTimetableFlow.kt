/*
 * Wraps a flow of course lists so that each list reaches collectors as an error Resource carrying
 * one fixed throwable.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import app.course.model.Course
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorTimetableFlow(private val upstream: Flow<List<Course>>,
                         private val error: Throwable) : Flow<Resource<List<Course>>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<Course>>>) {
        // Nothing runs until collect is called, and each collect call collects the upstream again.
        upstream.collect(ErrorTimetableCollector(collector, error))
    }
}
