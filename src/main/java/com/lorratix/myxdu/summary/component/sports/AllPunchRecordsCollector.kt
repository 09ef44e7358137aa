/*
 * Collects all-punch-record loading states by writing each emitted Resource into the view model's
 * allPunchRecords holder.
 */
package com.lorratix.myxdu.summary.component.sports

import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.main.SportsPunch
import kotlinx.coroutines.flow.FlowCollector

class AllPunchRecordsCollector internal constructor(
    private val viewModel: SportsComponentViewModel
) : FlowCollector<Resource<Pair<Int, List<SportsPunch>>>> {
    override suspend fun emit(value: Resource<Pair<Int, List<SportsPunch>>>) {
        // Each emission overwrites the previous value, so only the latest state is kept.
        viewModel.allPunchRecords.value = value
    }
}
