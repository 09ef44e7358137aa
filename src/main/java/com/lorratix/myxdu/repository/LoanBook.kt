/*
 * Sends one loan request built from old and new user and card details, as a cold flow that emits
 * loading and then exactly one success or error result.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.BookFailedLoanException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun LibraryRepository.loanBook(
    libraryId: Int,
    oldUserId: Int,
    oldCardNumber: String,
    barCode: String,
    newCardNumber: String,
    newUserId: Int,
    token: String,
    userId: Int,
    bookName: String,
    author: String,
    docNumber: String
): Flow<Resource<Boolean>> = flow {
    emit(Resource.loading())
    val result: Resource<Boolean> = try {
        val resp = Api.libraryApi.loanBook(
            libraryId,
            oldUserId,
            oldCardNumber,
            barCode,
            newCardNumber,
            newUserId,
            token,
            userId,
            bookName,
            author,
            docNumber
        )
        // Code 1 is the only success; any other code throws with the server message, and the catch
        // below turns it into an error.
        if (resp.code == 1) {
            Resource.success(true)
        } else {
            throw BookFailedLoanException(resp.msg)
        }
    } catch (e: Throwable) {
        // Failures of any kind, rejection included, are printed and end the flow with an error
        // value holding no data.
        e.printStackTrace()
        Resource.error(null, e)
    }
    emit(result)
}
