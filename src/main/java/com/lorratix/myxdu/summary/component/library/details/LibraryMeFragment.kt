/*
 * Shows the reader's library borrowing summary as a key/value list, built from a BookBorrowedCount
 * passed in the fragment arguments. The list adapter is set up first with no models. The state
 * layout then either shows its error view, when no summary was passed, or fills the list with two
 * rows: books currently held and books overdue.
 */
package com.lorratix.myxdu.summary.component.library.details

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.course.model.BookBorrowedCount
import app.course.model.NetworkItem
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentLibraryMeBinding
import com.lorratix.myxdu.databinding.ItemNetworkBinding

class LibraryMeFragment :
    BaseFragment<FragmentLibraryMeBinding>(R.layout.fragment_library_me) {
    override val viewBinding by viewBinding(FragmentLibraryMeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe cast gives null when the argument is missing or holds another type, and that
        // null later selects the error view.
        val bookSummary = arguments?.getParcelable<BookBorrowedCount>("summary") as? BookBorrowedCount

        viewBinding.libraryRecView.linear().setup {
            addType<NetworkItem>(R.layout.item_network)
            onBind {
                // The item view is bound again on each bind call, and both text fields read the
                // same NetworkItem model.
                val binding = ItemNetworkBinding.bind(itemView)
                binding.itemKey.text = getModel<NetworkItem>().key
                binding.itemValue.text = getModel<NetworkItem>().value
            }
        }.models = emptyList()

        viewBinding.stateLayout.run {
            onError {
                // The configured error view replaces the default error text with the refresh tip,
                // and a tap on it goes to ReloadClickListener.
                findViewById<TextView>(R.id.tv_error).setText(R.string.network_campus_refresh_tips)
                setOnClickListener(ReloadClickListener())
            }
            if (bookSummary == null) {
                showError()
            } else {
                // Each value is the book_count_with_unit string filled with a count. For example,
                // borrowing = 3 fills that template with 3.
                viewBinding.libraryRecView.models = listOf(
                    NetworkItem(
                        key = getString(R.string.library_books_hold_current),
                        getString(R.string.book_count_with_unit, bookSummary.borrowing)
                    ),
                    NetworkItem(
                        key = getString(R.string.library_books_expired),
                        getString(R.string.book_count_with_unit, bookSummary.expired)
                    )
                )
            }
        }
    }
}
