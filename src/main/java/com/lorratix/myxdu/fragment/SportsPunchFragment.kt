/*
 * Shows a user's sports punch records. It asks the view model for the punch term of the user id
 * passed in the fragment arguments, then observes the result and switches a state layout between
 * loading, error and content. On success it builds a paged view from the term's sysTermId and
 * userNum and attaches tab titles; tapping the error page sends the request again.
 */
package com.lorratix.myxdu.fragment

import adapter.PunchRecordPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentSportsPunchBinding
import com.lorratix.myxdu.viewmodel.SportPunchViewModel

class SportsPunchFragment : BaseFragment<FragmentSportsPunchBinding>(R.layout.fragment_sports_punch) {

    companion object {}

    override val viewBinding by viewBinding(FragmentSportsPunchBinding::bind)
    private val viewModel: SportPunchViewModel by viewModels()
    /**
     * Read on first use; requireArguments throws if no arguments bundle was set, and getInt yields
     * 0 when "user_id" is absent.
     */
    private val userId: Int by lazy { requireArguments().getInt("user_id") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping the error page retries the request
        viewBinding.stateLayout.onError {
            setOnClickListener { viewModel.getPunchTermInfo(userId) }
        }

        // Tied to viewLifecycleOwner, so updates stop arriving once the fragment's view is
        // destroyed.
        viewModel.punchTerm.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // A SUCCESS carrying null data falls through to the error page instead of
                    // showing content.
                    resource.data?.run {
                        viewBinding.viewPagerSportsSign.adapter = PunchRecordPagerAdapter(
                            sysTermId,
                            this@SportsPunchFragment,
                            userNum
                        )
                        viewBinding.viewPagerSportsSign.offscreenPageLimit = 1
                        val tabTitle = listOf(
                            R.string.valid_sports_sign_record,
                            R.string.all_sports_sign_record
                        )
                        // Titles are looked up by page position, so only positions 0 and 1 have a
                        // title.
                        TabLayoutMediator(
                            viewBinding.tabSportsSign,
                            viewBinding.viewPagerSportsSign
                        ) { tab, position -> tab.setText(tabTitle[position]) }.attach()
                        viewBinding.stateLayout.showContent()
                    } ?: viewBinding.stateLayout.showError()
                }
                Status.LOADING -> viewBinding.stateLayout.showLoading()
                Status.ERROR -> viewBinding.stateLayout.showError()
            }
        }

        // Issued last, after the observer and the retry listener are in place.
        viewModel.getPunchTermInfo(userId)
    }
}
