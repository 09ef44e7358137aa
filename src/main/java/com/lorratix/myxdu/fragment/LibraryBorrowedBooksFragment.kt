/*
 * Shows borrowed books in a paged list with a retry footer, fed by the activity-scoped
 * LibraryViewModel's borrowedBooksResult. When the view is created and the library info result
 * already carries a userId, the current borrowedBooksRequest value is written back to itself so
 * the request is emitted again. If there is no userId, nothing is re-emitted and the list relies
 * on whatever the result observer delivers.
 */
package com.lorratix.myxdu.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratix.myxdu.R
import adapter.BorrowedBooksAdapter
import adapter.RetryFooterAdapter
import base.BaseBindingFragment
import com.lorratix.myxdu.databinding.FragmentLibraryBorrowedBooksBinding
import observer.BookResultObserver
import com.lorratix.myxdu.utils.ktx.withCustomLoadStateFooter
import viewmodel.LibraryViewModel

class LibraryBorrowedBooksFragment : BaseBindingFragment<FragmentLibraryBorrowedBooksBinding>(
    R.layout.fragment_library_borrowed_books
) {

    companion object

    override val viewBinding: FragmentLibraryBorrowedBooksBinding by viewBindingDelegate(
        FragmentLibraryBorrowedBooksBinding::bind
    )

    private val viewModel: LibraryViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = BorrowedBooksAdapter()
        viewBinding.borrowedBooksList.layoutManager = LinearLayoutManager(view.context)
        // The footer's retry action calls retry on the paging adapter; the list uses the project's
        // own load-state footer helper.
        viewBinding.borrowedBooksList.adapter = adapter.withCustomLoadStateFooter(footer =
        RetryFooterAdapter { adapter.retry() })
        // Registered before the re-emit below, so the reload it triggers reaches an observer that
        // is already attached.
        viewModel.borrowedBooksResult.observe(
            viewLifecycleOwner,
            BookResultObserver(adapter, this@LibraryBorrowedBooksFragment)
        )
        // Re-emit the current request to reload the list once the library info is present
        if (viewModel.borrowedBooksLibraryInfoResult.value?.data?.userId != null) {
            viewModel.borrowedBooksRequest.also {
                // LiveData setValue dispatches even when the value is unchanged, so this counts as
                // a fresh emission; a null request stays null.
                it.value = it.value
            }
        }
    }
}
