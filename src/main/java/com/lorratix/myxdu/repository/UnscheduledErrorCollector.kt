/*
 * Wraps a collector so that every value it receives is forwarded as Resource.error, pairing that
 * value with the same stored throwable.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

public class UnscheduledErrorCollector<T>(
    private val collector: FlowCollector<Resource<T>>,
    private val exception: Throwable,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(Resource.error(value, exception))
    }

}
