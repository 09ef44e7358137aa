/*
 * Turns a stream of nullable exams into success resources by collecting upstream through
 * GetExamsSuccessCollector.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import app.course.model.Exam2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the upstream values to success resources. */
class GetExamsSuccessFlow(
    private val upstream: Flow<Exam2?>
) : Flow<Resource<Exam2?>> {
    /**
     * Each call collects upstream anew; null exams are wrapped too, not skipped.
     */
    override suspend fun collect(collector: FlowCollector<Resource<Exam2?>>) =
        upstream.collect(GetExamsSuccessCollector(collector))
}
