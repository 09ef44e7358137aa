/*
 * Presents the cached account flow as a flow of Resource values: collecting it collects the source
 * flow and hands each value to a SuccessResourceCollector built around the downstream collector.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.course.model.AccountResult

class StudentInfoFlowWrapper(
    private val flow: Flow<AccountResult?>,
) : Flow<Resource<AccountResult?>> {
    override suspend fun collect(collector: FlowCollector<Resource<AccountResult?>>) = flow.collect(
        SuccessResourceCollector(collector)
    )
}
