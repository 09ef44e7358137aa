/*
 * Wraps each value emitted to it as a success Resource and forwards it to the downstream
 * collector.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

class SuccessResourceCollector<T>(private val collector: FlowCollector<Resource<T>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(Resource.success(value))
    }
}
