package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.flow

object YwtbRepository {

    /**
     * Same loading-then-result shape as the other repository flows. Failures are printed and
     * emitted as an error resource carrying the throwable.
     */
    fun getClientIP() = flow {
        emit(Resource.loading())
        val resource = try {
            val ip = Api.ywtbApi.getClientIp()
            Resource.success(data = ip)
        } catch (t: Throwable) {
            t.printStackTrace()
            Resource.error(null, t)
        }
        emit(resource)
    }
}
