/*
 * Adapts a downstream Resource collector so each plain value emitted to it is forwarded as
 * Resource.success.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

class TermSummaryCollector<T>(
    private val collector: FlowCollector<Resource<T>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(Resource.success(value))
    }
}
