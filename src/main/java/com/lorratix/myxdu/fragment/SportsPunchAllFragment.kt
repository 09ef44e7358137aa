/*
 * Lists every punch record in one PunchSection, filled from allPunchData of the activity-scoped
 * SportsViewModel through a PunchDataObserver that holds the same list, adapter and section. Since
 * the view model belongs to the activity, sibling fragments share that instance. Two
 * AllPunchRefreshListener objects, told apart by 0 and 1, serve the section's retry and the
 * listener set on c, and loadAllPunch runs last, after the observer is registered.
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
import com.lorratix.myxdu.databinding.FragmentSportsPunchAllBinding
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import listener.AllPunchRefreshListener
import model.PunchRecord
import section.PunchSection
import viewmodel.SportsViewModel
import punch.PunchDataObserver

class SportsPunchAllFragment : BaseFragment<FragmentSportsPunchAllBinding>(R.layout.fragment_sports_punch_all) {
    private val viewBindingDelegate: FragmentViewBindingDelegate = createViewBindingDelegate(this, FragmentSportsPunchAllBinding::bind)
    private val viewBinding: FragmentSportsPunchAllBinding by viewBindingDelegate
    private val viewModel: SportsViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adapter, list and section are new on each view creation, so nothing carries over from an
        // earlier view.
        val sectionAdapter = SectionedRecyclerViewAdapter()
        val itemList = ArrayList<PunchRecord>()
        val section = PunchSection(itemList)
        section.apply {
            setEmptyTitle(getString(R.string.no_all_punch_data))
            setRefreshListener(AllPunchRefreshListener(this@SportsPunchAllFragment, 0))
        }
        sectionAdapter.apply {
            x(section)
        }
        viewBinding.b.layoutManager = LinearLayoutManager(view.context)
        viewBinding.b.adapter = sectionAdapter
        // Colours follow the user's theme, read through UserSession.getThemeColor.
        viewBinding.c.setColorSchemeColors(
            UserSession.getThemeColor(
                view.context
            )
        )
        viewBinding.c.setOnRefreshListener(AllPunchRefreshListener(this@SportsPunchAllFragment, 1))
        // The observer gets the very itemList, adapter and section built above, so the data it
        // handles goes into the list that is shown.
        viewModel.allPunchData.f(viewLifecycleOwner, PunchDataObserver(this, itemList, sectionAdapter, section))
        viewModel.loadAllPunch()
    }

}
