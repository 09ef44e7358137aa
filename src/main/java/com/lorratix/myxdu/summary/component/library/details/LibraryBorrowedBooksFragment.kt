/*
 * Shows the user's borrowed library books as a paged list, using a LibraryViewModel shared at
 * activity scope. Paging load states reported by the adapter switch a state layout between
 * loading, error, empty and content views. Paging data from the view model goes into the adapter,
 * and renewal results show or dismiss a shared loading dialog and a toast. Sublease taps open a QR
 * code dialog for that book. The list is requested only after every observer and listener is set
 * up.
 */
package com.lorratix.myxdu.summary.component.library.details

import app.library.ui.PagingAdapter
import app.library.ui.PagingLoadStateAdapterFactory
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import cache.BaseCache
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentLibraryBorrowedBooksBinding
import com.lorratix.myxdu.utils.ktx.setEmptyTips

class LibraryBorrowedBooksFragment : BaseFragment<FragmentLibraryBorrowedBooksBinding>(R.layout.fragment_library_borrowed_books) {
    override val viewBinding: FragmentLibraryBorrowedBooksBinding by viewBinding(FragmentLibraryBorrowedBooksBinding::bind)
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * live data.
     */
    val viewModel by activityViewModels<LibraryViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // State layout
        viewBinding.stateLayout.apply {
            setEmptyTips(R.string.no_borrowed_book)
            // Tapping the error view reloads the list
            onError {
                // Requests the whole list again through the view model, unlike the footer, which
                // retries only a failed page.
                setOnClickListener { viewModel.getBorrowedBooks() }
            }
        }

        // List view
        val pagerAdapter = PagingAdapter(
            renewListener = { viewModel.renewBook(it) },
            subleaseListener = {
                LibraryBookQrCodeFragment().apply {
                    arguments = bundleOf("book" to it)
                }.show(parentFragmentManager, "LibraryBookQrCodeFragment")
            }
        )
        viewBinding.borrowedBooksList.apply {
            layoutManager = LinearLayoutManager(view.context)
            // The footer's retry goes to the adapter, which repeats only the failed load.
            adapter = pagerAdapter.withLoadStateFooter(PagingLoadStateAdapterFactory {
                pagerAdapter.retry()
            })
        }

        pagerAdapter.addLoadStateListener { loadState ->
            viewBinding.stateLayout.apply {
                when (loadState.refresh) {
                    is LoadState.Error -> {
                        showError()
                    }
                    is LoadState.Loading -> {
                        showLoading()
                    }
                    is LoadState.NotLoading -> {
                        // The empty view needs both conditions: no items and no further pages to
                        // append. Any other finished refresh shows the content view.
                        if (loadState.append.endOfPaginationReached && pagerAdapter.itemCount < 1) {
                            showEmpty()
                        } else {
                            showContent()
                        }
                    }
                }
            }
        }

        // ViewModel
        viewModel.borrowedBooksPagingDataLive.observe(viewLifecycleOwner) {
            // Passing the view lifecycle ties submitted data to the fragment's view, not to the
            // fragment itself.
            pagerAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
        viewModel.renewResultLive.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    BaseCache.dismissLoadingDialog()
                    Toast.makeText(requireContext(), R.string.renew_successfully, Toast.LENGTH_SHORT)
                        .show()
                    // After a successful renewal the list is requested again, which refreshes the
                    // paged data.
                    viewModel.getBorrowedBooks()
                }
                Status.ERROR -> {
                    BaseCache.dismissLoadingDialog()
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.failed_renew, it.error?.message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Status.LOADING -> {
                    BaseCache.showLoadingDialog(requireContext(), getString(R.string.renewing))
                }
            }
        }

        // Called last, so the observers above are already registered when results arrive.
        viewModel.getBorrowedBooks()
    }

    companion object
}
