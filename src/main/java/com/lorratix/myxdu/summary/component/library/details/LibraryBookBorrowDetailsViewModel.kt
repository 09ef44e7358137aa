/*
 * Holds the borrow and lend-on results for the book details screen.
 */
package com.lorratix.myxdu.summary.component.library.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorratix.myxdu.base.Resource

/**
 * The outcome of borrowing a scanned book, or of taking over a loan from a lend-on QR code.
 */
class LibraryBookBorrowDetailsViewModel : ViewModel() {
    val mutableBorrowBookResult = MutableLiveData<Resource<Boolean>>()
    /**
     * Each result has a public writable field and a read-only view for observers.
     */
    val borrowResult: LiveData<Resource<Boolean>> = mutableBorrowBookResult

    val mutableLoanBookResult = MutableLiveData<Resource<Boolean>>()
    val loanResult: LiveData<Resource<Boolean>> = mutableLoanBookResult
}
