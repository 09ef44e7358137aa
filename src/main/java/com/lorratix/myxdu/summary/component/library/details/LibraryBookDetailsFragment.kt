/*
 * Bottom sheet that shows one book's cover, title, author, publisher and description, plus a paged
 * list of the library's copies of it. The book comes from the fragment arguments. The
 * activity-scoped view model loads the paged copies, and LiveData hands them to the adapter. The
 * adapter's refresh state switches the state layout between loading, empty, content and error.
 */
package com.lorratix.myxdu.summary.component.library.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.library.ui.LibraryBookCountAdapter
import app.library.ui.PagingLoadStateAdapterFactory
import coil.load
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseBottomSheetFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentLibraryBookDetailsBinding
import com.lorratix.myxdu.model.network.BookSearchItem
import com.lorratix.myxdu.utils.ktx.onRetry
import com.lorratix.myxdu.utils.ktx.setEmptyTips

class LibraryBookDetailsFragment :
    BaseBottomSheetFragment<FragmentLibraryBookDetailsBinding>(
        R.layout.fragment_library_book_details,
        true
    ) {

    override val viewBinding: FragmentLibraryBookDetailsBinding by viewBinding(FragmentLibraryBookDetailsBinding::bind)

    /**
     * Scoped to the host activity, so the loaded details are shared with that activity's other
     * fragments and outlive this sheet.
     */
    val libraryViewModel by activityViewModels<LibraryViewModel>()

    /**
     * Read on first access; without a "book" argument this is null and the later non-null
     * assertions throw.
     */
    val book by lazy {
        arguments?.getParcelable<BookSearchItem>("book")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cover is looked up by ISBN; with no book the URL ends in the text null.
        viewBinding.bookCover.load("http://124.90.39.130:18080/xdhyy_book//api/bookCover/getBookCover.html?isbn=" + book?.isbn)

        viewBinding.apply {
            bookName.text = book?.bookName
            bookAuthor.text = book?.author
            bookPress.text = book?.publisherHouse
            bookDescription.text = book?.description
        }

        val pagingDataAdapter = LibraryBookCountAdapter()
        with(viewBinding.stateLayout) {
            setEmptyTips(R.string.no_book_in_library)
            // Retry reissues the whole details request rather than only the failed page.
            onRetry {
                libraryViewModel.getBookDetails(book!!)
            }
        }
        viewBinding.bookCountRecycler.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = pagingDataAdapter
                .withLoadStateFooter(PagingLoadStateAdapterFactory(pagingDataAdapter::retry))
        }

        // Refresh state picks the view: empty only when paging has finished with no items, e.g.
        // end reached and itemCount 0; otherwise content.
        pagingDataAdapter.addLoadStateListener {
            when (it.refresh) {
                is LoadState.Loading -> viewBinding.stateLayout.showLoading()
                is LoadState.NotLoading -> if (it.append.endOfPaginationReached && pagingDataAdapter.itemCount < 1) {
                    viewBinding.stateLayout.showEmpty()
                } else {
                    viewBinding.stateLayout.showContent()
                }
                is LoadState.Error -> viewBinding.stateLayout.showError()
            }
        }

        // Each new PagingData replaces the adapter's contents and is tied to the view lifecycle.
        libraryViewModel.bookDetailsPagingDataLive.observe(viewLifecycleOwner) {
            pagingDataAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        libraryViewModel.getBookDetails(book!!)

        super.onViewCreated(view, savedInstanceState)
    }

    companion object
}
