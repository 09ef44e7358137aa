/*
 * Turns a Term flow into error resources. Each collect runs the upstream through
 * NetworkBoundErrorCollector, which pairs every value with the stored exception.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.course.model.Term

internal class NetworkBoundErrorFlow(
    private val upstream: Flow<Term?>,
    private val exception: Throwable,
) : Flow<Resource<Term?>> {
    override suspend fun collect(collector: FlowCollector<Resource<Term?>>) {
        upstream.collect(NetworkBoundErrorCollector(collector, exception))
    }
}
