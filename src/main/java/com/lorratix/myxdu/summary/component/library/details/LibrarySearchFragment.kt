/*
 * Runs paged library book searches and opens a details sheet when a result is tapped. The search
 * box's editor action goes to SearchEditorActionListener. Results arrive as PagingData from the
 * activity-scoped LibraryViewModel and are submitted to a paging adapter. A load-state listener on
 * that adapter switches the state layout between loading, empty, content and error. As the
 * adapter's BookSearchListener, the fragment receives taps and shows LibraryBookDetailsFragment
 * for the tapped item.
 */
package com.lorratix.myxdu.summary.component.library.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentLibrarySearchBinding
import com.lorratix.myxdu.model.network.BookSearchItem
import app.library.ui.LibrarySearchPagingAdapter
import app.library.ui.PagingLoadStateAdapterFactory
import com.lorratix.myxdu.utils.ktx.setEmptyTips

class LibrarySearchFragment :
    BaseFragment<FragmentLibrarySearchBinding>(R.layout.fragment_library_search),
    LibrarySearchPagingAdapter.BookSearchListener {

    override val viewBinding by viewBinding(FragmentLibrarySearchBinding::bind)
    /**
     * Scoped to the activity, so the fragment reads the same search paging data that the
     * activity's other users of LibraryViewModel see.
     */
    val viewModel: LibraryViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.stateLayout.run {
            setEmptyTips(R.string.no_book_in_search_result)
            onError {
                // When the error view is configured, it passes both this fragment and this state
                // layout to SearchClickListener.
                setOnClickListener(SearchClickListener(this@LibrarySearchFragment, this@run))
            }
        }

        val pagingDataAdapter = LibrarySearchPagingAdapter(this)
        viewBinding.searchResultList.run {
            layoutManager = LinearLayoutManager(view.context)
            // 添加 Loading 和 Retry Footer
            adapter = pagingDataAdapter.withLoadStateFooter(PagingLoadStateAdapterFactory(pagingDataAdapter::retry))
        }
        // Only the refresh state drives the full-screen layout. Failures and loading while
        // appending more pages are shown by the footer adapter, which retries through
        // pagingDataAdapter.retry.
        pagingDataAdapter.addLoadStateListener { state ->
            when (state.refresh) {
                is LoadState.Loading -> {
                    // 显示 Loading
                    viewBinding.stateLayout.showLoading()
                }
                is LoadState.NotLoading -> {
                    // 取消显示 Loading
                    if (state.append.endOfPaginationReached && pagingDataAdapter.itemCount < 1) {
                        // Empty needs all three conditions: refresh finished, append reached the
                        // end of pagination, and the adapter holds zero items, as for a search
                        // with no hits.
                        viewBinding.stateLayout.showEmpty()
                    } else {
                        viewBinding.stateLayout.showContent()
                    }
                }

                is LoadState.Error -> {
                    // 显示加载失败
                    viewBinding.stateLayout.showError()
                }
            }
        }

        viewModel.searchBookPagingDataLive.observe(viewLifecycleOwner) {
            // Each new PagingData replaces the previous one in the adapter. Binding to the view
            // lifecycle stops its collection when the view is destroyed.
            pagingDataAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
        viewBinding.searchNameInput.setOnEditorActionListener(
            SearchEditorActionListener(this)
        )
    }

    override fun onBookClick(item: BookSearchItem) {
        LibraryBookDetailsFragment().apply {
            // The item is passed under the key "book", where the details sheet is expected to read
            // it.
            arguments = bundleOf("book" to item)
        }.show(parentFragmentManager, "library_book_details_fragment")
    }
}
