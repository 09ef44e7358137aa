/*
 * Presents a source flow as success Resources: collecting it runs the source through
 * SuccessResourceCollector, which wraps each value.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessResourceFlow<T>(private val flow: Flow<T>) : Flow<Resource<T>> {
    override suspend fun collect(collector: FlowCollector<Resource<T>>) {
        flow.collect(SuccessResourceCollector(collector))
    }
}
