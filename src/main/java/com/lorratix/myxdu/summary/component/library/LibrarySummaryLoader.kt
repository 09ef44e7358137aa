/*
 * Logs in to the library, then streams the student's borrowed-books count into the view model's
 * summary, posting any failure as an error resource.
 */
package com.lorratix.myxdu.summary.component.library

import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.repository.LibraryRepository
import com.lorratix.myxdu.repository.getBorrowedBooksCountFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat

suspend fun CoroutineScope.loadLibrarySummary(studentId: Long, viewModel: LibraryViewModel) {
    LibraryRepository.login()
        .filter { it.status != Status.LOADING }
        .flatMapConcat {
            if (it.status == Status.SUCCESS) {
                val (_, username, password) = it.data!!
                // The third destructured field of the login data is passed on as the token.
                val token = password
                // A non-numeric username makes toInt throw, and catch turns that into an error
                // too.
                LibraryRepository.getBorrowedBooksCountFlow(username!!.toInt(), token, studentId, 1)
            } else {
                // Rethrowing sends a failed login to the catch below.
                throw it.error!!
            }
        }.catch { viewModel.summary.postValue(Resource.error(null, it)) }
        .collect { viewModel.summary.postValue(it) }
}
