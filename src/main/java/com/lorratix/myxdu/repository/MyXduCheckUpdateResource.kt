package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Success may carry a null version, since the response data is typed nullable.
 */
private suspend fun FlowCollector<Resource<Version?>>.checkUpdateResource(
    versionCode: Long,
    versionType: Int
) {
    emit(Resource.loading())
    val resource = try {
        Resource.success(Api.myXduApi.checkUpdate(versionCode, versionType).data)
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        Resource.error(null, throwable)
    }
    emit(resource)
}
