/*
 * Sends a loan request through the library repository and stores every emitted result in the view
 * model's loan-result state until the flow ends.
 */
package com.lorratix.myxdu.summary.component.library.details

import com.lorratix.myxdu.repository.LibraryRepository
import com.lorratix.myxdu.repository.loanBook
import kotlinx.coroutines.flow.collect

suspend fun LibraryBookBorrowDetailsViewModel.loanBook(
    userId: Int,
    token: String,
    oldUserId: Int,
    oldCardNumber: String,
    barCode: String,
    studentNumber: String,
    bookName: String,
    author: String,
    docNumber: String
) {
    // Arguments are reordered to the repository's parameter order, with userId filling two
    // positions.
    LibraryRepository.loanBook(
        5,
        oldUserId,
        oldCardNumber,
        barCode,
        studentNumber,
        userId,
        token,
        userId,
        bookName,
        author,
        docNumber
    ).collect {
        this@loanBook.mutableLoanBookResult.value = it
    }
}
