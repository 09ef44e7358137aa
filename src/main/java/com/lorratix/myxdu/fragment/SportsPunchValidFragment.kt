/*
 * Lists valid punch records through the same pattern as the all-records page: one PunchSection
 * over a fresh list, filled from validPunchData of the SportsViewModel shared with the activity
 * via a PunchDataObserver. ValidPunchRefreshListener is attached twice, with 0 for the section's
 * retry and 1 for the listener set on c. loadValidPunch comes last, once the observer is in place.
 */
package com.lorratix.myxdu.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import util.UserSession
import ui.BaseFragment
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.FragmentViewBindingDelegate
import com.lorratix.myxdu.databinding.FragmentSportsPunchValidBinding
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import listener.ValidPunchRefreshListener
import model.PunchRecord
import section.PunchSection
import viewmodel.SportsViewModel
import punch.PunchDataObserver

class SportsPunchValidFragment :
    BaseFragment<FragmentSportsPunchValidBinding>(R.layout.fragment_sports_punch_valid) {
    private val viewBindingDelegate: FragmentViewBindingDelegate = createViewBindingDelegate(this, FragmentSportsPunchValidBinding::bind)
    private val viewBinding: FragmentSportsPunchValidBinding by viewBindingDelegate
    private val viewModel: SportsViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built anew each time the view is created; the observer below holds these exact
        // instances, so they must not be swapped afterwards.
        val sectionAdapter = SectionedRecyclerViewAdapter()
        val itemList = ArrayList<PunchRecord>()
        val section = PunchSection(itemList)
        section.apply {
            setEmptyTitle(getString(R.string.no_valid_punch_data))
            setRefreshListener(ValidPunchRefreshListener(this@SportsPunchValidFragment, 0))
        }
        sectionAdapter.apply {
            x(section)
        }
        viewBinding.b.layoutManager = LinearLayoutManager(view.context)
        viewBinding.b.adapter = sectionAdapter
        // Takes its colours from UserSession.getThemeColor so they match the current theme.
        viewBinding.c.setColorSchemeColors(
            UserSession.getThemeColor(
                view.context
            )
        )
        viewBinding.c.setOnRefreshListener(ValidPunchRefreshListener(this, 1))
        // Observed with viewLifecycleOwner as owner, tying the registration to this view rather
        // than to the fragment.
        viewModel.validPunchData.f(viewLifecycleOwner, PunchDataObserver(this, itemList, sectionAdapter, section))
        viewModel.loadValidPunch()
    }
}
