package com.lorratix.myxdu.summary.component.network

import com.lorratix.myxdu.repository.CampusNetworkRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat

/**
 * Gets the login parameters, logs in if needed and collects the campus network
 * summary into the view model; a failure is posted as an error resource.
 */
internal class GetNetworkSummaryNew(
    private val username: String,
    private val password: String,
    private val viewModel: NetworkViewModel
) {

    suspend fun invoke() {
        val upstream = CampusNetworkRepository.tryGetLoginParams()

        val filteredUpstream = NetworkSummaryNewFilter(upstream)

        val flatMapOperator =
            NetworkSummaryNewLogin(username, password)

        // Inner flows run one after another; catch also covers the exception thrown for an
        // unsuccessful login-parameter resource.
        val mappedFlow =
            filteredUpstream
                .flatMapConcat { flatMapOperator.invoke(it) }
                .catch { NetworkSummaryNewError(viewModel).invoke(this, it) }

        // Collection ends after an error is posted, because catch completes the flow.
        mappedFlow.collect(NetworkSummaryNewCollector(viewModel))
    }
}
