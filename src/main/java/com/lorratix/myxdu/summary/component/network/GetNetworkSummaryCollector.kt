package com.lorratix.myxdu.summary.component.network

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts every resource of the network summary flow to the view model.
 */
internal class GetNetworkSummaryCollector(
    private val viewModel: NetworkViewModel
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        // Every resource is posted unchanged, so loading, success and error states all reach the
        // view model's live data.
        viewModel.liveData.value = value
    }
}
