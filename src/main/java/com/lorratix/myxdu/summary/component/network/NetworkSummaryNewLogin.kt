package com.lorratix.myxdu.summary.component.network

import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.repository.CampusNetworkRepository
import kotlinx.coroutines.flow.Flow

/**
 * Maps the login parameters to the query flow: queries directly when there are
 * no login parameters, otherwise logs in first. An unsuccessful resource rethrows its error.
 */
internal class NetworkSummaryNewLogin(
    private val username: String,
    private val password: String
) {
    fun invoke(
        networkParams: Resource<String>
    ): Flow<Resource<*>> {
        val status = networkParams.status

        // Any non-success status here is treated as failure; a missing error would raise a null
        // pointer exception instead.
        if (status != Status.SUCCESS) {
            throw networkParams.error!!
        }

        val nwResource = networkParams.data

        // Null data means no login parameters were returned, so the query runs without logging in.
        return if (nwResource == null) {
            CampusNetworkRepository.query()
        } else {
            // Non-null data is passed to the login as its parameters together with the stored
            // credentials.
            CampusNetworkRepository.loginAndQuery(
                nwResource,
                username,
                password
            )
        }
    }
}
