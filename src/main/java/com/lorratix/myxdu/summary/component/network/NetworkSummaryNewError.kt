package com.lorratix.myxdu.summary.component.network

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts an error resource without data for a failure of the network summary flow.
 */
internal class NetworkSummaryNewError(
    private val viewModel: NetworkViewModel
) {

    suspend fun invoke(
        collector: FlowCollector<*>,
        throwable: Throwable
    ) {
        // No data is attached, so observers see only the failure and lose any previously posted
        // summary.
        val errorResource =
            Resource.Companion.error(null, throwable)

        // The collector argument is not used; nothing is emitted downstream after the failure.
        viewModel.liveData.value = errorResource
    }
}
