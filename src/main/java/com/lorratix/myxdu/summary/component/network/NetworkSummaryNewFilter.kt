/*
 * Wraps a login-parameter flow so that each collector sees only its non-loading resources, in
 * their original order.
 */
package com.lorratix.myxdu.summary.component.network

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops the loading resources of the wrapped flow.
 */
internal class NetworkSummaryNewFilter(
    private val downstream: Flow<Resource<String>>
) : Flow<Resource<String>> {

    override suspend fun collect(collector: FlowCollector<Resource<String>>) {
        // Filtering happens inside a wrapping collector on each emission.
        downstream.collect(NetworkSummaryNewFilterCollector(collector))
    }
}
