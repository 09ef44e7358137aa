/*
 * Turns a Term flow into success resources. Each collect starts a new upstream collection through
 * NetworkBoundSuccessCollector, so nothing is shared between collectors.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.course.model.Term

internal class NetworkBoundSuccessFlow(
    private val upstream: Flow<Term?>,
) : Flow<Resource<Term?>> {
    override suspend fun collect(collector: FlowCollector<Resource<Term?>>) {
        upstream.collect(NetworkBoundSuccessCollector(collector))
    }
}
