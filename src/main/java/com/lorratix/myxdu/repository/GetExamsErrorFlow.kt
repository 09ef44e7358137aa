/*
 * Turns a stream of nullable exams into error resources, each pairing one value with the same
 * stored error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import app.course.model.Exam2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the upstream values to error resources carrying [error]. */
class GetExamsErrorFlow(
    private val upstream: Flow<Exam2?>,
    private val error: Throwable
) : Flow<Resource<Exam2?>> {
    /**
     * Each collect call starts a fresh collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<Resource<Exam2?>>) =
        upstream.collect(GetExamsErrorCollector(collector, error))
}
