/*
 * Emits loading, runs the shared campus network query without logging in, then emits success with
 * its result or the thrown error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<Any?>>.queryFlow() {
    emit(Resource.loading())
    val result: Resource<Any?> = try {
        val queryResult = CampusNetworkRepository.queryInner()
        Resource.success(queryResult)
    } catch (t: Throwable) {
        t.printStackTrace()
        // The error carries no data, only the throwable.
        Resource.error(null, t)
    }
    emit(result)
}
