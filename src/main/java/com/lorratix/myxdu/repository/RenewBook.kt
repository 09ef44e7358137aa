/*
 * Renews one borrowed book as a cold flow emitting loading and then one result, whose success
 * carries no data.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.BookRenewException
import com.lorratix.myxdu.model.network.BorrowedBook
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun LibraryRepository.renewBook(
    userId: Int,
    token: String,
    studentId: Long,
    book: BorrowedBook
): Flow<Resource<Nothing?>> = flow {
    emit(Resource.loading())
    val result: Resource<Nothing?> = try {
        // A missing bar number or library code is sent as an empty string; the first argument is
        // fixed at 5.
        val resp = Api.libraryApi.renewBook(
            5,
            userId,
            token,
            studentId,
            book.barNumber ?: "",
            book.bookName,
            book.isbn,
            book.libraryCode ?: "",
            book.author,
            book.docNumber
        )
        // Code 1 means success with null; other codes throw with the server message, caught below
        // as an error.
        if (resp.code == 1) {
            Resource.success(null)
        } else {
            throw BookRenewException(resp.msg)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error(null, e)
    }
    emit(result)
}
