/*
 * Passes each Term value downstream, including null, wrapped as a success resource.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector
import app.course.model.Term

internal class NetworkBoundSuccessCollector(
    private val downstream: FlowCollector<Resource<Term?>>,
) : FlowCollector<Term?> {
    override suspend fun emit(value: Term?) {
        downstream.emit(Resource.success<Term?>(value))
    }
}
