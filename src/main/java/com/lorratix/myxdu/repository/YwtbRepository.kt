/*
 * Wraps one client IP lookup on Api.ywtbApi in a flow that emits loading, then either a success
 * carrying the YwtbIPResponse or an error holding the caught Throwable.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.YwtbIPResponse
import kotlinx.coroutines.flow.flow

object YwtbRepository {

    fun getClientIP() = flow {
        emit(Resource.loading())
        val resource: Resource<YwtbIPResponse> = try {
            val ip = Api.ywtbApi.getClientIp()
            Resource.success(data = ip)
        } catch (t: Throwable) {
            t.printStackTrace()
            Resource.error(null, t)
        }
        emit(resource)
    }
}
