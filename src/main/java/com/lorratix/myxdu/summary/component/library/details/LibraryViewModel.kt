/*
 * Fetches the library features' data and exposes it to the UI as LiveData. Each public method
 * launches a coroutine in viewModelScope that collects a repository Flow and writes every emission
 * into a private MutableLiveData. Only the read-only view of that LiveData is exposed. login()
 * must deliver a Resource with data before getBookDetails, getBorrowedBooks or renewBook run,
 * because those three read the username and password from the latest login result. The library
 * password argument comes from the stored "ids" credential.
 */
package com.lorratix.myxdu.summary.component.library.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.course.model.Credential
import com.lorratix.myxdu.base.EventLiveData
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.model.network.BookBarNumberSearchResult
import com.lorratix.myxdu.model.network.BookDetails
import com.lorratix.myxdu.model.network.BookSearchItem
import com.lorratix.myxdu.model.network.BookSubleaseQrCode
import com.lorratix.myxdu.model.network.BorrowedBook
import com.lorratix.myxdu.repository.LibraryRepository
import com.lorratix.myxdu.repository.pagingrepo.LibraryPagingRepository
import com.lorratix.myxdu.repository.renewBook
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LibraryViewModel : ViewModel() {

    private val _searchBookPagingData = MutableLiveData<PagingData<BookSearchItem>>()
    val searchBookPagingDataLive: LiveData<PagingData<BookSearchItem>> = _searchBookPagingData

    private val _loginResult = MutableLiveData<Resource<Credential>>()
    val loginResultLive: LiveData<Resource<Credential>> = _loginResult

    private val _bookDetailsPagingData = MutableLiveData<PagingData<BookDetails>>()
    val bookDetailsPagingDataLive: LiveData<PagingData<BookDetails>> = _bookDetailsPagingData

    private val _borrowedBooksPagingData = MutableLiveData<PagingData<BorrowedBook>>()
    val borrowedBooksPagingDataLive: LiveData<PagingData<BorrowedBook>> = _borrowedBooksPagingData

    private val _renewResult = MutableLiveData<Resource<*>>()
    val renewResultLive: LiveData<Resource<*>> get() = _renewResult

    private val _barNumBookResult = MutableLiveData<Resource<BookBarNumberSearchResult?>>()
    val barNumBookResultLive: LiveData<Resource<BookBarNumberSearchResult?>> get() = _barNumBookResult

    /**
     * Read once when the ViewModel is built. Its username, not its password, is passed as the
     * library password. A null credential falls back to "0", which parses to 0L.
     */
    val idCredential = MyXdu.database.credentialDao().getCredential("ids")

    private val _qrBookResult = MutableLiveData<Resource<Pair<BookSubleaseQrCode, BookBarNumberSearchResult?>>>()
    val qrBookResult = EventLiveData.from(_qrBookResult)

    fun searchBook(keyword: String) {
        viewModelScope.launch {
            // cachedIn keeps the loaded pages in viewModelScope, so a new observer gets the cached
            // pages without reloading. Every call starts another collector that writes into the
            // same LiveData.
            LibraryPagingRepository.searchBook(keyword).cachedIn(viewModelScope).collect {
                _searchBookPagingData.value = it
            }
        }
    }

    fun login() {
        viewModelScope.launch {
            LibraryRepository.login().collect {
                _loginResult.value = it
            }
        }
    }

    fun getBookDetails(bookSearchItem: BookSearchItem) {
        viewModelScope.launch {
            // Assumes login succeeded. If there is no login data, the !! throws inside the
            // coroutine. A username that isn't numeric makes toInt throw NumberFormatException.
            // For example, "21009200" gives 21009200.
            val id = loginResultLive.value?.data?.username!!.toInt()
            val vpnPwd = loginResultLive.value?.data?.password!!
            val libPwd = idCredential?.username ?: "0"
            LibraryPagingRepository.getBookDetails(
                id,
                vpnPwd,
                libPwd.toLong(),
                bookSearchItem.docNumber,
                bookSearchItem.base
            ).cachedIn(viewModelScope).collect {
                _bookDetailsPagingData.value = it
            }
        }
    }

    fun getBorrowedBooks() {
        // Returns without launching anything when there is no login password yet. This is the only
        // credential-reading method that checks this before using !!.
        loginResultLive.value?.data?.password ?: return
        viewModelScope.launch {
            val id = loginResultLive.value?.data?.username!!.toInt()
            val vpnPwd = loginResultLive.value?.data?.password!!
            val libPwd = idCredential?.username ?: "0"
            // There is no cachedIn here, so each new collection of this PagingData asks the
            // repository again.
            LibraryPagingRepository.getBorrowedBooks(id, vpnPwd, libPwd.toLong()).collect {
                _borrowedBooksPagingData.value = it
            }
        }
    }

    fun renewBook(book: BorrowedBook) {
        viewModelScope.launch {
            val id = loginResultLive.value?.data?.username!!.toInt()
            val vpnPwd = loginResultLive.value?.data?.password!!
            val libPwd = idCredential?.username ?: "0"
            // This resolves to the renewBook extension imported from the repository package. Each
            // emitted Resource replaces the previous value in _renewResult.
            LibraryRepository.renewBook(id, vpnPwd, libPwd.toLong(), book).collect {
                _renewResult.value = it
            }
        }
    }

    fun getBookByBarNum(userId: Int, token: String, studentNumber: String, barNumber: String) {
        viewModelScope.launch {
            // studentNumber must be a decimal number that fits in a Long. Otherwise toLong throws
            // before any request is made.
            LibraryRepository.getBookByBarNum(
                userId,
                token,
                studentNumber.toLong(),
                barNumber
            ).collect {
                _barNumBookResult.value = it
            }
        }
    }

    fun getBookByNumFromQrCode(
        userId: Int,
        token: String,
        studentNumber: String,
        originalInfo: BookSubleaseQrCode
    ) {
        viewModelScope.launch {
            // The QR payload must carry a bar code, or the !! throws. The status and error are
            // passed through unchanged, and only the data is paired with the original QR object.
            LibraryRepository.getBookByBarNum(
                userId,
                token,
                studentNumber.toLong(),
                originalInfo.barCode!!
            ).map { Resource(it.status, Pair(originalInfo, it.data), it.error) } // keep the scanned QR info alongside the lookup result
                .collect {
                    _qrBookResult.value = it
                }
        }
    }

}
