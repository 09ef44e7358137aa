/*
 * Turns a flow of unscheduled-course lists into error resources: collecting it collects the
 * upstream through UnscheduledErrorCollector, so each list carries the fixed exception.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.course.model.UnscheduledCourse

public class UnscheduledErrorFlow(
    private val upstream: Flow<List<UnscheduledCourse>>,
    private val exception: Throwable
) : Flow<Resource<List<UnscheduledCourse>>> {

    public override suspend fun collect(collector: FlowCollector<Resource<List<UnscheduledCourse>>>) {
        // The upstream runs only when this flow is collected, once per collection, and its own
        // exceptions propagate to the caller.
        upstream.collect(
            UnscheduledErrorCollector(
                collector,
                exception
            )
        )
    }

}
