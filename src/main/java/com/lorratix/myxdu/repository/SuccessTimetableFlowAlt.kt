/*
 * Routes through SuccessTimetableCollectorAlt, so each course list is wrapped as a success just as
 * in SuccessTimetableFlow.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import app.course.model.Course
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessTimetableFlowAlt(private val upstream: Flow<List<Course>>) :
    Flow<Resource<List<Course>>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<Course>>>) {
        // Each collect call collects the upstream again.
        upstream.collect(SuccessTimetableCollectorAlt(collector))
    }
}
