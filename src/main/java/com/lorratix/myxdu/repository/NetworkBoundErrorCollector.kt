/*
 * Wraps each Term value from upstream, including null, as an error resource carrying the same
 * stored exception, and passes it downstream.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector
import app.course.model.Term

internal class NetworkBoundErrorCollector(
    private val downstream: FlowCollector<Resource<Term?>>,
    private val exception: Throwable,
) : FlowCollector<Term?> {
    override suspend fun emit(value: Term?) {
        downstream.emit(Resource.error<Term?>(value, exception))
    }
}
