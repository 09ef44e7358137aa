/*
 * Wraps each upstream exam, including null, as a success resource through
 * GetExamsWrappedCollector, the same mapping GetExamsSuccessFlow performs.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import app.course.model.Exam2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the upstream values to success resources. */
class GetExamsWrappedFlow(
    private val upstream: Flow<Exam2?>
) : Flow<Resource<Exam2?>> {
    /**
     * Each call collects upstream anew.
     */
    override suspend fun collect(collector: FlowCollector<Resource<Exam2?>>) =
        upstream.collect(GetExamsWrappedCollector(collector))
}
