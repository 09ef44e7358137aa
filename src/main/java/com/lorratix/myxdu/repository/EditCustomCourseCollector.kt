/*
 * Wraps each value it receives in Resource.success and forwards it to the downstream collector,
 * unchanged otherwise.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

class EditCustomCourseCollector<T>(
    val downstream: FlowCollector<Resource<T>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) =
        downstream.emit(Resource.success(value))
}
