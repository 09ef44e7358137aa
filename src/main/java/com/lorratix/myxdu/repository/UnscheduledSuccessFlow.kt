/*
 * Turns a flow of unscheduled-course lists into success resources: collecting it collects the
 * upstream and wraps each emitted list through UnscheduledSuccessCollector.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.course.model.UnscheduledCourse

public class UnscheduledSuccessFlow(
    private val upstream: Flow<List<UnscheduledCourse>>
) : Flow<Resource<List<UnscheduledCourse>>> {

    public override suspend fun collect(collector: FlowCollector<Resource<List<UnscheduledCourse>>>) {
        upstream.collect(UnscheduledSuccessCollector(collector))
    }

}
