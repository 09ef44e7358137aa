/*
 * Shows a bottom sheet with one book's details and submits a borrow request for it. The request is
 * either a direct borrow or, when a sublease pair is passed in the arguments, a loan of that
 * sublease copy. The arguments are read lazily: the sublease pair, and the book details from their
 * own argument or else from the pair's second element. The borrow button calls submitBorrow, which
 * takes credentials from the parent-scoped LibraryViewModel and launches borrowBook or loanBook in
 * this fragment's own view model. onViewCreated observes borrowResult and loanResult, which drive
 * a loading dialog and toasts, and on success a refresh of the borrowed-books list and dismissal.
 */
package com.lorratix.myxdu.summary.component.library.details

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import cache.BaseCache
import coil.load
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseBottomSheetFragment
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentLibraryBookBorrowDetailsBinding
import com.lorratix.myxdu.model.network.BookBarNumberSearchResult
import com.lorratix.myxdu.model.network.BookSubleaseQrCode
import kotlin.Pair
import kotlinx.coroutines.launch

class LibraryBookBorrowDetailsFragment :
    BaseBottomSheetFragment<FragmentLibraryBookBorrowDetailsBinding>(R.layout.fragment_library_book_borrow_details, false) {
    override val viewBinding by viewBinding(FragmentLibraryBookBorrowDetailsBinding::bind)

    private val libraryViewModel by parentViewModels<LibraryViewModel>()
    private val bookViewModel by viewModels<LibraryBookBorrowDetailsViewModel>()

    private val subtenancyInfo by lazy {
        // The cast does not check the pair's type arguments. An argument that is absent or not a
        // Pair gives null, and null selects the direct-borrow path in submitBorrow.
        arguments?.getSerializable("book_subtenancy_info") as? Pair<BookSubleaseQrCode, BookBarNumberSearchResult?>
    }

    private val bookDetails by lazy {
        // Falls back to the pair's second element, so a sublease launch without "book_details"
        // still has a book to display.
        arguments?.getParcelable<BookBarNumberSearchResult>("book_details")
            ?: subtenancyInfo?.second
    }

    companion object {
        /**
         * Takes the fragment explicitly and reads its private view models and lazy arguments, so
         * it must be called after the fragment is attached.
         */
        fun submitBorrow(fragment: LibraryBookBorrowDetailsFragment) {
            // The username is parsed as an integer; a non-numeric username throws here, while a
            // missing credential or a missing password only returns without submitting.
            val xh = fragment.libraryViewModel.loginResultLive.value?.data?.username?.toInt() ?: return
            val password = fragment.libraryViewModel.loginResultLive.value?.data?.password ?: return
            // The library account falls back to "0" when idCredential or its username is null.
            val libAccount = fragment.libraryViewModel.idCredential?.username ?: "0"
            val subtenancyInfo = fragment.subtenancyInfo
            // Runs in the view model's scope, so the request can outlive the fragment's view. Its
            // outcome arrives only through the LiveData observed in onViewCreated.
            with(fragment.bookViewModel) { viewModelScope.launch {
                if (subtenancyInfo == null) {
                    // Direct path: bookDetails and its barCode are force-unwrapped, so a missing
                    // book or bar code throws instead of returning.
                    fragment.bookDetails!!.apply {
                        borrowBook(
                            xh,
                            password,
                            libAccount,
                            barCode!!,
                            bookName,
                            author,
                            searchCode,
                        )
                    }
                } else {
                    val subtenancyInfoDetails = subtenancyInfo.first
                    // Sublease path: a null bar code in the QR data, or a null doc number in the
                    // paired search result, ends the coroutine silently, with no toast or loading
                    // dialog.
                    val subleaseBarCode = subtenancyInfoDetails.barCode ?: return@launch
                    val subleaseDocNumber = subtenancyInfo.second?.docNumber ?: return@launch
                    loanBook(
                        xh,
                        password,
                        subtenancyInfoDetails.id,
                        subtenancyInfoDetails.cardNumber,
                        subleaseBarCode,
                        libAccount,
                        subtenancyInfoDetails.bookName,
                        subtenancyInfoDetails.author,
                        subleaseDocNumber,
                    )
                }
            } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A complete pair has a non-null second element, so bookDetails is non-null too. The sheet
        // is therefore dismissed only when there is no book to show, and the bookDetails!! below
        // relies on this check.
        if (subtenancyInfo == null || subtenancyInfo?.first?.barCode == null || subtenancyInfo?.second?.docNumber == null) {
            if (bookDetails == null) {
                dismiss()
                return
            }
        }

        viewBinding.borrowButton.setOnClickListener {
            submitBorrow(this)
        }
        with(viewBinding) {
            // This local shadows the lazy property, so it is unwrapped once for all the bindings
            // below.
            val bookDetails = bookDetails!!
            bookName.text = bookDetails.bookName
            bookAuthor.text = bookDetails.author
            bookPress.text = bookDetails.publisherHouse
            bookBarCode.text = getString(
                R.string.book_bar_code,
                bookDetails.barCode
            )
            bookId.text = getString(
                R.string.result_book_id,
                bookDetails.searchCode
            )
            // The cover is requested by ISBN, and Coil loads it into the image view
            // asynchronously.
            val imageUrl =
                "http://124.90.39.130:18080/xdhyy_book//api/bookCover/getBookCover.html?isbn=" + bookDetails.isbn
            bookCover.load(imageUrl)
        }

        // Status ordinals: 0 = success, 1 = error, 2 = loading
        bookViewModel.borrowResult.observe(viewLifecycleOwner) {
            when (it.status.ordinal) {
                0 -> {
                    BaseCache.dismissLoadingDialog()
                    Toast.makeText(
                        requireContext(),
                        R.string.library_book_borrow_successful,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // The parent-scoped view model refreshes its borrowed-books list before the
                    // sheet closes, so the screen underneath shows the new loan.
                    libraryViewModel.getBorrowedBooks()
                    dismiss()
                }
                1 -> {
                    BaseCache.dismissLoadingDialog()
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.library_book_borrow_failed, it.error?.message ?: ""),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                2 -> {
                    // The loading dialog lives in BaseCache rather than in this sheet, and only
                    // the success and failure branches dismiss it.
                    BaseCache.showLoadingDialog(requireContext(), getString(R.string.library_waiting_for_borrowing))
                }
            }
        }
        // Loan results are handled the same way as borrow results, including the list refresh and
        // dismissal on success.
        bookViewModel.loanResult.observe(viewLifecycleOwner) {
            when (it.status.ordinal) {
                0 -> {
                    BaseCache.dismissLoadingDialog()
                    Toast.makeText(
                        requireContext(),
                        R.string.library_book_borrow_successful,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    libraryViewModel.getBorrowedBooks()
                    dismiss()
                }
                1 -> {
                    BaseCache.dismissLoadingDialog()
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.library_book_borrow_failed, it.error?.message ?: ""),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                2 -> {
                    BaseCache.showLoadingDialog(requireContext(), getString(R.string.library_waiting_for_borrowing))
                }
            }
        }
    }
}
