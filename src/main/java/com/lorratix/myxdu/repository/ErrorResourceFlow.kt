/*
 * Presents a source flow as Resources: collecting it runs the source through
 * ErrorResourceCollector, so every value becomes an error with the throwable.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorResourceFlow<T>(private val flow: Flow<T>, private val throwable: Throwable)
    : Flow<Resource<T>> {
    override suspend fun collect(collector: FlowCollector<Resource<T>>) {
        flow.collect(ErrorResourceCollector(collector, throwable))
    }
}
