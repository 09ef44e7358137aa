/*
 * Shows a sports punch summary card that starts hidden, fetches punch records through a
 * component-scoped view model, and fills a valid-punch count and a total-punch line from two
 * LiveData results. An account event or a refresh signal from the parent summary view model starts
 * a fetch, and each shows the loading state first. The username field links the two paths, so a
 * refresh reuses the latest account's id.
 */
package com.lorratix.myxdu.summary.component.sports

import android.os.Bundle
import android.view.View
import com.evnonix.eventbus.store.ApplicationScopeViewModelProvider
import com.facebook.shimmer.ShimmerFrameLayout
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.SummaryComponentSportsBinding
import com.lorratix.myxdu.fragment.FragmentClickListener
import com.lorratix.myxdu.viewmodel.SummaryViewModel
import androidx.fragment.app.viewModels
import component.BaseComponent
import event.AccountEvent
import kotlinx.coroutines.Dispatchers

class SportsComponent : BaseComponent<SummaryComponentSportsBinding>(R.layout.summary_component_sports) {

    private val viewBinding by viewBinding(SummaryComponentSportsBinding::bind)
    private val sportsViewModel by viewModels<SportsComponentViewModel>()
    private val summaryViewModel by parentViewModels<SummaryViewModel>()
    /**
     * Only the account event handler writes this, and refresh reads it, so a refresh before any
     * account event requests records with the initial value.
     */
    private var username: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The card stays hidden until one of the two observers below gets a success, so a load
        // that only fails never reveals it.
        setComponentVisible("SportsComponent", false)
        // 初始化布局
        with(viewBinding.stateLayout) {
            // override the default layout to display a layout instead of progress bar
            setLoadingLayout(R.layout.summary_component_loading_small)
            setEmptyLayout(R.layout.summary_component_empty_small)
            setErrorLayout(R.layout.summary_component_failed_small)
            onLoading {
                // Runs each time the state layout enters loading, so the shimmer in the small
                // loading layout animates while records are fetched.
                findViewById<ShimmerFrameLayout>(R.id.shimmer_layout).startShimmer()
            }
        }
        viewBinding.root.setOnClickListener(FragmentClickListener<SportsComponent>(R.id.nav_punch))

        sportsViewModel.validPunchData.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    setComponentVisible("SportsComponent", true)
                    // Only the count of the pair is shown; a null result shows 0 rather than
                    // leaving the previous count.
                    viewBinding.validPunchCount.text = (it.data?.first ?: 0).toString()
                    // Both observers drive one state layout, so the result that arrives last
                    // decides the view: a valid-count success followed by a total-count error
                    // leaves the error layout shown.
                    viewBinding.stateLayout.showContent()
                }

                Status.ERROR -> {
                    viewBinding.validPunchCount.text = "0"
                    viewBinding.stateLayout.showError()
                }

                else -> {}
            }
        }

        sportsViewModel.totalPunchData.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    setComponentVisible("SportsComponent", true)
                    viewBinding.punchTips.text = getString(
                        R.string.sports_component_total_punch_count,
                        it.data?.first ?: 0
                    )
                    viewBinding.stateLayout.showContent()
                }

                Status.ERROR -> {
                    viewBinding.punchTips.text = getString(
                        R.string.sports_component_total_punch_count,
                        0
                    )
                    viewBinding.stateLayout.showError()
                }

                else -> {}
            }
        }

        summaryViewModel.refreshState.observe(viewLifecycleOwner) {
            // Every emission of the parent refresh state requests both record sets again for the
            // stored username, whatever value it carries.
            sportsViewModel.getAllPunchRecords(username, 12)
            sportsViewModel.getValidPunchRecords(username, 12)
            viewBinding.stateLayout.showLoading()
        }

        // reload the records for the account that was sent
        ApplicationScopeViewModelProvider.getEventBusCore().observeEvent<AccountEvent>(
            this,
            AccountEvent::class.java.name,
            Dispatchers.Main.immediate,
            true
        ) {
            // Stored before the calls so that later refreshes reuse this student id.
            username = it.studentId
            sportsViewModel.getAllPunchRecords(username, 12)
            sportsViewModel.getValidPunchRecords(username, 12)
            viewBinding.stateLayout.showLoading()
        }
    }


    companion object {
        /**
         * Shared string resource id for the component's name, readable without an instance.
         */
        val componentNameStringId = R.string.sports_component_name
    }
}
