/*
 * Forwards each value to the wrapped collector as Resource.success, turning a plain collector into
 * a resource one.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

public class UnscheduledSuccessCollector<T>(private val collector: FlowCollector<Resource<T>>) :
    FlowCollector<T> {
    public override suspend fun emit(value: T) {
        collector.emit(Resource.success(value))
    }
}
