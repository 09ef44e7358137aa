/*
 * Each public call returns a cold flow that emits loading and then one success or error. The body
 * is a private FlowCollector extension that the builder calls with its own collector. Only
 * exceptions produce errors, and the response is not otherwise checked.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.UpdateInfo
import com.lorratix.myxdu.model.network.myxdu.Notice
import com.lorratix.myxdu.model.network.myxdu.Splash
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** The app's own backend (api.app.example): splash image, update check and notices. */
object MyXduRepository {

    fun getSplash(birthday: String?): Flow<Resource<Splash>> = flow { getSplashResource(birthday) }

    /**
     * versionType defaults to 0, and both values reach the update request unchanged.
     */
    fun checkUpdate(versionCode: Long, versionType: Int = 0): Flow<Resource<UpdateInfo>> =
        flow { checkUpdateResource(versionCode, versionType) }

    fun getNotice(): Flow<Resource<List<Notice>>> = flow { getNoticeResource() }

    /**
     * The birthday string is passed to the splash request unchanged; failures are emitted as errors.
     */
    private suspend fun FlowCollector<Resource<Splash>>.getSplashResource(birthday: String?) {
        // Loading goes out before the request starts, so collectors can show progress while it
        // runs.
        emit(Resource.loading())
        val resource: Resource<Splash> = try {
            Resource.success(Api.myXduApi.getSplash(birthday).data)
        } catch (throwable: Throwable) {
            // The error carries null data and the throwable; printing the trace is the only
            // logging.
            throwable.printStackTrace()
            Resource.error(null, throwable)
        }
        emit(resource)
    }

    /**
     * Success may carry a null version, since the response data is typed nullable.
     */
    private suspend fun FlowCollector<Resource<UpdateInfo>>.checkUpdateResource(
        versionCode: Long,
        versionType: Int
    ) {
        emit(Resource.loading())
        val resource: Resource<UpdateInfo> = try {
            Resource.success(Api.myXduApi.checkUpdate(versionCode, versionType).data)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            Resource.error(null, throwable)
        }
        emit(resource)
    }

    /**
     * Collected anew for each subscriber, so every collection fetches the notices again.
     */
    private suspend fun FlowCollector<Resource<List<Notice>>>.getNoticeResource() {
        emit(Resource.loading())
        val resource: Resource<List<Notice>> = try {
            // A missing notice list becomes an empty list, so success never holds null.
            Resource.success(Api.myXduApi.getNotices().data ?: emptyList())
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            Resource.error(null, throwable)
        }
        emit(resource)
    }
}
