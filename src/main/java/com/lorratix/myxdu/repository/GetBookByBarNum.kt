/*
 * Looks up a book by bar number as a cold flow emitting loading and then one result; the reply is
 * fetched as raw text so a no-record reply can become success with null without any JSON decoding.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.model.network.BookBarNumberSearchResult
import com.lorratix.myxdu.model.network.LibraryBaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString

internal fun getBookByBarNum(
    libraryId: Int,
    userId: Int,
    token: String,
    studentId: Long,
    barNumber: String
): Flow<Resource<BookBarNumberSearchResult?>> =
    flow {
        emit(Resource.loading())
        val result: Resource<BookBarNumberSearchResult?> = try {
            val rawResp: String =
                Api.libraryApi.getBookByBarNumber(libraryId, userId, token, studentId, barNumber)
            // A reply containing this marker text short-circuits to null, so that body is never
            // handed to the decoder.
            val book = if (rawResp.contains("暂无信息")) {
                null
            } else {
                // The requested bar number is stored on the decoded data; a null data field also
                // ends as success with null.
                MyXdu.jsonConverter.decodeFromString<LibraryBaseResponse<BookBarNumberSearchResult>>(rawResp).data?.apply { barCodeRequestFromApp = barNumber }
            }
            Resource.success(book)
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error(null, e)
        }
        emit(result)
    }
