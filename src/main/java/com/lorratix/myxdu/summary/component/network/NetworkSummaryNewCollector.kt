package com.lorratix.myxdu.summary.component.network

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts every resource of the campus network query to the view model.
 */
internal class NetworkSummaryNewCollector(
    private val viewModel: NetworkViewModel
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        // Each query resource, including loading ones from the inner flow, is posted as it
        // arrives.
        viewModel.liveData.value = value
    }
}
