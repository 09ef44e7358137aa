package com.lorratix.myxdu.summary.component.sports

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every emitted resource state into the view model's valid-records holder, replacing the
 * previous value.
 */
class ValidPunchRecordsCollector internal constructor(
    private val viewModel: SportsComponentViewModel
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        viewModel.validPunchRecords.value = value
    }
}
