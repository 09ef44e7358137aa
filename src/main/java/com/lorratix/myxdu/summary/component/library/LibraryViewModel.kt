/*
 * Holds the library card's summary for its fragment to observe.
 */
package com.lorratix.myxdu.summary.component.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.BorrowedBook
import com.lorratix.myxdu.model.network.LibraryBaseResponse
import kotlinx.coroutines.launch

/**
 * The books the student holds, for the library card.
 */
class LibraryViewModel : ViewModel() {
    val summary = MutableLiveData<Resource<LibraryBaseResponse<List<BorrowedBook>>>>()
    /**
     * Read-only view of summary, which stays public and writable.
     */
    val librarySummary: LiveData<Resource<LibraryBaseResponse<List<BorrowedBook>>>> = summary

    /** Signs in to the library, then reads the first page of the borrowed books. */
    fun getLibrarySummary(studentId: Long) {
        // Each call starts another load in viewModelScope; loads still running when the ViewModel
        // is cleared are cancelled.
        viewModelScope.launch { loadLibrarySummary(studentId, this@LibraryViewModel) }
    }
}
