/*
 * Wraps each value from the insert flow in Resource.success and passes it to addCustomCourseFlow's
 * downstream collector.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

class AddCustomCourseCollector<T>(
    val downstream: FlowCollector<Resource<T>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) =
        downstream.emit(Resource.success(value))
}
