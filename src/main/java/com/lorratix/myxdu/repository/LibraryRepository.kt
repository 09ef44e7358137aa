/*
 * Signs into the library through its CAS page: the JSON after "data:" is decoded to
 * LibraryAccountInfo, and a token becomes a Credential that is stored and emitted. login emits
 * loading, then exactly one success or error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.InactiveAccountException
import com.lorratix.myxdu.base.exception.InvalidJsonException
import com.lorratix.myxdu.model.network.LibraryAccountInfo
import app.course.model.Credential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString

object LibraryRepository {

    fun login(): Flow<Resource<Credential>> = flow {
        emit(Resource.loading())
        val result: Resource<Credential> = try {
            val rawHtml = Api.libraryApi.getCasLoginPage()
            // 页面里 data: 后面是账号信息的 JSON
            val jsonPattern = Regex("\\{data:(.*)\\}")
            // If the page has no "{data:...}" match, this fails with InvalidJsonException.
            val json = jsonPattern.find(rawHtml)?.groupValues?.get(1) ?: throw InvalidJsonException(null)
            val account =
                MyXdu.jsonConverter.decodeFromString<LibraryAccountInfo>(json)
            // An account without a token counts as inactive and fails with
            // InactiveAccountException.
            if (account.token == null) {
                throw InactiveAccountException()
            } else {
                val cred = Credential(
                    "shuwo",
                    account.userId.toString(),
                    account.token
                )
                // The credential is stored under "shuwo" before success is emitted, so a failed
                // insert ends as an error.
                MyXdu.database.credentialDao().insert(cred)
                Resource.success(cred)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Every Throwable, including decoding and database failures, becomes an error with
            // null data.
            Resource.error(null, e)
        }
        emit(result)
    }

    /**
     * Forwards to the top-level getBookByBarNum with 5 as its first argument.
     */
    fun getBookByBarNum(userId: Int, token: String, cardNum: Long, barNumber: String) =
        getBookByBarNum(5, userId, token, cardNum, barNumber)
}
