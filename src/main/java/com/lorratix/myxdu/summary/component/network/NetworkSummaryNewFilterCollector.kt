/*
 * Forwards non-loading resources to the downstream collector and drops loading ones.
 */
package com.lorratix.myxdu.summary.component.network

import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status

/**
 * Passes on every resource that is not loading.
 */
internal class NetworkSummaryNewFilterCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Resource<String>>
) : kotlinx.coroutines.flow.FlowCollector<Resource<String>> {

    override suspend fun emit(value: Resource<String>) {
        // Otherwise the login step, which throws on any non-success status, would fail on loading.
        if (value.status != Status.LOADING) {
            downstream.emit(value)
        }
    }
}
