package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun getBorrowedBooksCountFlow(
    userId: Int,
    token: String,
    studentId: Long,
    page: Int
): Flow<Resource<BorrowedBookList>> = flow {
    // Emits loading, then either the raw list as success or an error; no response code is checked.
    emit(Resource.loading())
    val result: Resource<BorrowedBookList> = try {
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
