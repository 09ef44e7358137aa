/*
 * Turns a flow of course lists into a flow of success Resources by routing each collection through
 * SuccessTimetableCollector.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import app.course.model.Course
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessTimetableFlow(private val upstream: Flow<List<Course>>) :
    Flow<Resource<List<Course>>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<Course>>>) {
        // Emission order and count follow the upstream one to one.
        upstream.collect(SuccessTimetableCollector(collector))
    }
}
