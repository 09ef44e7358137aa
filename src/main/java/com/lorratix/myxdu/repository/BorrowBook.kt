/*
 * Runs one borrow request as a cold flow that, when collected, emits loading and then exactly one
 * success or error result.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.BookFailedBorrowedException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun LibraryRepository.borrowBook(
    libraryId: Int,
    userId: Int,
    token: String,
    studentId: String,
    barCode: String,
    bookName: String,
    author: String,
    searchCode: String
): Flow<Resource<Boolean>> = flow {
    emit(Resource.loading())
    val result: Resource<Boolean> = try {
        val resp = Api.libraryApi.borrowBook(
            libraryId,
            userId,
            token,
            studentId,
            barCode,
            bookName,
            author,
            searchCode
        )
        // Only code 1 means success; the exception thrown otherwise is caught just below, so the
        // server message reaches collectors inside an error resource rather than escaping.
        if (resp.code == 1) {
            Resource.success(true)
        } else {
            throw BookFailedBorrowedException(resp.msg)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // Network, decoding and rejection failures all end here as one error value with no data.
        Resource.error(null, e)
    }
    emit(result)
}
