package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * The birthday string is passed to the splash request unchanged; failures are emitted as errors.
 */
private suspend fun FlowCollector<Resource<Splash>>.getSplashResource(birthday: String) {
    emit(Resource.loading())
    val resource = try {
        Resource.success(Api.myXduApi.getSplash(birthday).data)
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        Resource.error(null, throwable)
    }
    emit(resource)
}
