package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Resource<List<Notice>>>.getNoticeResource() {
    emit(Resource.loading())
    val resource = try {
        // A missing notice list becomes an empty list, so success never holds null.
        Resource.success(Api.myXduApi.getNotices().data ?: emptyList())
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        Resource.error(null, throwable)
    }
    emit(resource)
}
