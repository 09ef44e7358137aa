/*
 * Extension for a flow builder that emits loading, logs in to the campus network, runs the shared
 * query, then emits one final success or error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<Any?>>.loginAndQueryFlow(csrfParam: String, username: String, password: String) {
    emit(Resource.loading())
    val result: Resource<Any?> = try {
        Api.campusNetworkApi.login(csrfParam, username, password)
        // 登录完成后直接继续执行查询
        val queryResult = CampusNetworkRepository.queryInner()
        Resource.success(queryResult)
    } catch (t: Throwable) {
        // A failure in either the login or the query ends here, so no query runs after a failed
        // login.
        t.printStackTrace()
        Resource.error(null, t)
    }
    emit(result)
}
