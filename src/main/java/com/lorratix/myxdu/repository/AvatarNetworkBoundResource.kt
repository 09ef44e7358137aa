/*
 * Supplies a user's cached account record as a flow of loading, success or error resources,
 * refreshing the avatar link from the network when it is missing or over three days old. Each
 * database read goes through a new one-shot flow, so reads after the refresh see the updated row.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import app.course.model.AccountResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.math.abs

object StudyInXduRepository {

    fun getAvatar(
        username: String
    ): Flow<Resource<AccountResult?>> {
        // Builds a new cold flow on each call, so each use re-reads the database.
        val cachedUserFlow = {
            flow {
                emit(MyXdu.database.userDao().getUser(username))
            }
        }
        return flow {
            emit(Resource.loading())
            val user = cachedUserFlow().first()
            // Old or NULL avatarUrl of a cached user, refresh.
            if (user != null &&
                (user.avatarLink == null || abs(System.currentTimeMillis() - user.lastUpdatedAt) > 3 * 24 * 3600 * 1000)
            ) {
                emit(Resource.success(user))
                try {
                    Api.studyInXduLoginApi.getYddLoginPage()

                    val baseResponse = Api.studyInXduApi.getChaoXingUserInfo()
                    val userInfo = baseResponse.msg
                    // Drop the query part of the avatar URL
                    val avatar = userInfo.avatarUrl.toHttpUrl()
                        .newBuilder()
                        .query(null)
                        .build()
                        .toString()
                    // Re-reads the row before writing; if it is gone by then, nothing is stored.
                    MyXdu.database.userDao().getUser(username)?.run {
                        MyXdu.database.userDao().insertUser(copy(avatarLink = avatar, lastUpdatedAt = System.currentTimeMillis()))
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    // On failure, emits the cached row tagged with the error and ends the flow.
                    emitAll(
                        cachedUserFlow().map { Resource.error(it, throwable) }
                    )
                    return@flow
                }
                emitAll(
                    cachedUserFlow().map { Resource.success(it) }
                )
            } else {
                // A missing user or a recent avatar skips the network entirely.
                emitAll(
                    cachedUserFlow().map { Resource.success(it) }
                )
            }
        }
    }
}
