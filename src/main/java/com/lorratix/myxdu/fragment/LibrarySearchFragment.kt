/*
 * Hosts the book search screen. The search box's editor action goes to SearchEditorActionListener,
 * and results from the activity-scoped LibraryViewModel's searchResult are handed to a
 * LibrarySearchAdapter by SearchResultObserver. Tapping a result opens a
 * LibraryBookDetailsFragment that carries the tapped item.
 */
package com.lorratix.myxdu.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentLibrarySearchBinding
import com.lorratix.myxdu.model.network.BookSearchItem
import com.lorratix.myxdu.utils.ktx.withCustomLoadStateFooter
import base.BaseFragment
import viewmodel.LibraryViewModel
import callback.SearchEditorActionListener
import callback.SearchResultObserver
import recycler.LibrarySearchAdapter
import recycler.LoadStateFooterAdapter

class LibrarySearchFragment : BaseFragment<FragmentLibrarySearchBinding>(
    R.layout.fragment_library_search
), LibrarySearchAdapter.OnItemClickListener {

    private val viewBinding by viewBinding(FragmentLibrarySearchBinding::bind)
    /**
     * Scoped to the host activity, so this fragment shares the same view model instance with other
     * fragments of that activity.
     */
    private val viewModel: LibraryViewModel by activityViewModels()

    override fun onItemClick(item: BookSearchItem) {
        val details = LibraryBookDetailsFragment().apply {
            val args = Bundle().apply {
                putParcelable("book", item)
            }
            arguments = args
        }
        details.show(parentFragmentManager, "library_book_details_fragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = LibrarySearchAdapter(this)
        viewBinding.recyclerView.run {
            this.layoutManager = LinearLayoutManager(view.context)
            // The RecyclerView gets the wrapped adapter with a load-state footer, and the footer's
            // retry action calls back into the search adapter's retry.
            this.adapter = adapter.withCustomLoadStateFooter(LoadStateFooterAdapter(adapter::retry))
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, even
        // if the fragment itself lives on.
        viewModel.searchResult.observe(viewLifecycleOwner, SearchResultObserver(adapter, this))
        viewBinding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
    }
}
