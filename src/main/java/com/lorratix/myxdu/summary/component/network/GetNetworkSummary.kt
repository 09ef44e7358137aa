package com.lorratix.myxdu.summary.component.network

import com.lorratix.myxdu.repository.XxcRepository

/**
 * Collects the network summary of [XxcRepository] into the view model.
 */
internal class GetNetworkSummary(
    private val viewModel: NetworkViewModel
) {

    suspend fun invoke() {
        val flow = XxcRepository.getNetworkSummaryFlow()

        // Suspends until the repository flow completes; each emitted resource is forwarded to the
        // view model in order.
        flow.collect(GetNetworkSummaryCollector(viewModel))
    }
}
