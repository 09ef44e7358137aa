/*
 * Wraps each value emitted to it as an error Resource carrying the fixed throwable and forwards it
 * downstream.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

class ErrorResourceCollector<T>(
        private val collector: FlowCollector<Resource<T>>,
        private val throwable: Throwable
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(Resource.error(value, throwable))
    }
}
