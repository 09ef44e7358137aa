/*
 * Shows a summary card with how many library books the current account holds and a tip about books
 * that are due or overdue. A sticky ExploreRefreshEvent decides between an empty card in
 * restricted mode and observing the parent SummaryViewModel's student info; when that info
 * succeeds, the account id is stored and LibraryViewModel is asked for the summary. The
 * librarySummary LiveData then moves the state layout between loading, content and error. Later
 * refreshState emissions reload with the stored id. The isHidden and accountId fields carry state
 * between these separate observers.
 */
package com.lorratix.myxdu.summary.component.library

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.evnonix.eventbus.observeEvent
import com.facebook.shimmer.ShimmerFrameLayout
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.exception.InactiveAccountException
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.SummaryComponentLibraryBinding
import com.lorratix.myxdu.viewmodel.SummaryViewModel
import component.BaseComponent
import event.ExploreRefreshEvent

class LibraryComponent : BaseComponent<SummaryComponentLibraryBinding>(
    R.layout.summary_component_library
) {

    private val viewBinding by viewBinding(SummaryComponentLibraryBinding::bind)
    private val libraryViewModel by viewModels<LibraryViewModel>()
    private val summaryViewModel by parentViewModels<SummaryViewModel>()

    /**
     * Written only by the refresh event handler and read by the refreshState observer, so a
     * refresh while in restricted mode does not reload.
     */
    private var isHidden = false
    /**
     * Stays null until the first successful student info, so refreshState emissions before then
     * trigger no load.
     */
    private var accountId: Long? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.stateLayout.apply {
            setLoadingLayout(R.layout.summary_component_loading_small)
            setEmptyLayout(R.layout.summary_component_empty_small)
            setErrorLayout(R.layout.summary_component_failed_small)
            // Runs each time the loading layout is shown, so the shimmer restarts on every reload
            // and not just the first.
            onLoading {
                val layout = findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
                layout.startShimmer()
            }
        }.showLoading()

        // When hidden, show the empty layout; otherwise load the summary once the account info arrives
        observeEvent<ExploreRefreshEvent>(isSticky = true) {
            isHidden = it.restrictedMode
            if (it.restrictedMode) {
                viewBinding.stateLayout.showEmpty()
            } else {
                // Each non-hidden refresh event replaces the observer, so a later student info
                // success triggers one summary load.
                summaryViewModel.studentInfoState.removeObservers(viewLifecycleOwner)
                summaryViewModel.studentInfoState.observe(viewLifecycleOwner) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            val result = it.data!!
                            accountId = result.id
                            with(libraryViewModel) {
                                getLibrarySummary(result.id)
                            }
                        }
                        else -> viewBinding.stateLayout.showEmpty()
                    }
                }
            }
        }

        libraryViewModel.librarySummary.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // A success whose payload lacks the inner book list falls back to the error
                    // layout instead of showing a count of zero.
                    val books = it.data?.data
                        ?: return@observe viewBinding.stateLayout.showError()

                    // The listener receives the whole resource, so the click target reflects the
                    // latest successful load.
                    viewBinding.rootCard.setOnClickListener(BorrowedBooksClickListener(this, it))
                    viewBinding.tvBooksHold.text = books.size.toString()

                    // Books with 0..3 days left, and books with no days left
                    val aboutToReturnSize = books.count { book -> book.lendDay?.let { it in 0..3 } ?: false }
                    val expiredBooksSize = books.count { book -> book.lendDay?.let { it <= 0 } ?: false }

                    // Overdue books take priority, so the about-to-expire tip appears only when
                    // nothing is overdue.
                    if (expiredBooksSize > 0) {
                        viewBinding.tvBooksHoldTips.text = getString(
                            R.string.books_expired,
                            expiredBooksSize
                        )
                    } else {
                        if (aboutToReturnSize > 0) {
                            viewBinding.tvBooksHoldTips.text = getString(
                                R.string.books_about_to_expire,
                                aboutToReturnSize
                            )
                        } else {
                            viewBinding.tvBooksHoldTips.setText(R.string.no_books_to_return)
                        }
                    }
                    viewBinding.stateLayout.showContent()
                }
                Status.ERROR -> {
                    if (it.error is InactiveAccountException) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.inactive_account),
                            Toast.LENGTH_SHORT
                        ).show()
                        // For an inactive account the card stops responding to taps, while other
                        // errors leave any earlier listener in place.
                        viewBinding.rootCard.setOnClickListener(null)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.get_library_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    viewBinding.stateLayout.showError()
                }
                Status.LOADING -> viewBinding.stateLayout.showLoading()
            }
        }

        // Reloads with the id from the last successful student info. It does not fetch the student
        // info again.
        summaryViewModel.refreshState.observe(viewLifecycleOwner) {
            if (isHidden.not() && accountId != null) {
                with(libraryViewModel) {
                    getLibrarySummary(accountId!!)
                }
            }
        }
    }

    companion object {
        val componentNameStringId = R.string.library_component_name
    }
}
