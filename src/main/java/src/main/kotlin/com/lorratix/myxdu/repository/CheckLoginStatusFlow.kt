package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.flow

/**
 * Emits loading, then exactly one result; a logged-in state yields the stored sports id, otherwise
 * success with null.
 */
fun checkLoginStatusFlow(timestamp: Long) = flow {
    emit(Resource.loading<Int?>())
    val resource = try {
        // Ensures that OkHttpClient is created before making request
        MyXdu.okHttpClient
        val id = MyXdu.database.credentialDao().findByType("SPORTS")?.username?.toInt()
        Api.xiaoweiApi.checkLogin(timestamp).run {
            // Both a 200 reply and a saved sports credential are needed for a non-null id.
            Resource.success(if (returnCode == "200" && id != null) id else null)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error<Int?>(null, e)
    }
    emit(resource)
}
