/*
 * Fetches one page of the borrowed-book list as a cold flow emitting loading and then one result,
 * passing the whole response through without checking its code.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.BorrowedBook
import com.lorratix.myxdu.model.network.LibraryBaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun LibraryRepository.getBorrowedBooksCountFlow(
    userId: Int,
    token: String,
    studentId: Long,
    page: Int
): Flow<Resource<LibraryBaseResponse<List<BorrowedBook>>>> = flow {
    emit(Resource.loading())
    val result: Resource<LibraryBaseResponse<List<BorrowedBook>>> = try {
        // The first argument is fixed at 5 instead of taken from a parameter, unlike the library
        // id in the other calls.
        val resp = Api.libraryApi.getBorrowList(
            5,
            userId,
            token,
            studentId,
            page
        )
        Resource.success(resp)
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error(null, e)
    }
    emit(result)
}
