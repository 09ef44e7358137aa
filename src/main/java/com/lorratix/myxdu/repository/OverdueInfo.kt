/*
 * Fetches electricity overdue fees in two dependent calls: an account lookup with the credentials,
 * then a fee query using that account's room and live id. The Flow emits loading, then a single
 * success or error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.ElectricityOverdueResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun PaymentRepository.queryOverdueInfo(
    username: Long,
    password: String
): Flow<Resource<ElectricityOverdueResponse>> {
    return flow {
        emit(Resource.loading())
        val response = try {
            val account = Api.networkPaymentApi.queryAccount(
                username,
                password,
                "E003"
            )
            // When the account lookup fails, the fee query is never made.
            if (account.returnCode != "SUCCESS")
                throw IllegalStateException("Failed to query account info.")

            // The room id is the text before the first "@" of the first room entry, so "A@B" gives
            // "A". An empty room list gives "".
            val result = Api.networkPaymentApi.queryOverdueFee(
                account.roomList.getOrNull(0)?.split("@")?.getOrNull(0) ?: "",
                account.liveId,
                "E003"
            )

            Resource.success(result)
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<ElectricityOverdueResponse>(null, e)
        }
        emit(response)
    }
}
