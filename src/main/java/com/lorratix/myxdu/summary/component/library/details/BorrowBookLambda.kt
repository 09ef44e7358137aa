/*
 * Sends a borrow request through the library repository and stores every emitted result in the
 * view model's borrow-result state until the flow ends.
 */
package com.lorratix.myxdu.summary.component.library.details

import com.lorratix.myxdu.repository.LibraryRepository
import com.lorratix.myxdu.repository.borrowBook
import kotlinx.coroutines.flow.collect

suspend fun LibraryBookBorrowDetailsViewModel.borrowBook(
    userId: Int,
    token: String,
    studentNumber: String,
    barCode: String,
    bookName: String,
    author: String?,
    searchCode: String?
) {
    // Null author and search code are sent as empty strings.
    LibraryRepository.borrowBook(
        5, userId, token, studentNumber, barCode, bookName, author ?: "", searchCode ?: ""
    ).collect {
        this@borrowBook.mutableBorrowBookResult.value = it
    }
}
