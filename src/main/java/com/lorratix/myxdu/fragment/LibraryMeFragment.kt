/*
 * Shows the user's library account as label–value rows in a RecyclerView, built from a
 * LibrarySummary passed in the fragment arguments. The summary becomes four InfoItem rows in one
 * InfoSection inside a SectionedRecyclerViewAdapter. When no summary can be read, the section is
 * left empty, given a RetryListener and switched to the FAILED state, and the adapter is notified
 * so the list redraws.
 */
package com.lorratix.myxdu.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentLibraryMeBinding
import com.lorratix.myxdu.model.main.LibrarySummary
import base.BaseFragment
import model.InfoItem
import section.InfoSection
import listener.RetryListener
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * 图书馆- 我的 Fragment
 */
class LibraryMeFragment : BaseFragment<FragmentLibraryMeBinding>(R.layout.fragment_library_me) {

    private val viewBinding by viewBinding(FragmentLibraryMeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SectionedRecyclerViewAdapter()
        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(view.context)
            this.adapter = adapter
        }
        // as? gives null both when the argument is absent and when it holds another type; either
        // case yields an empty row list and the failed state below.
        val summary = arguments?.getSerializable("summary") as? LibrarySummary
        val statusSection = InfoSection(
            summary?.run {
                listOf(InfoItem(
                    getString(R.string.my_library_status),
                    when (status) {
                        // Only status 0 and 1 have their own text; any other value, e.g. 2, falls
                        // to the unknown string.
                        0 -> getString(R.string.my_library_status_ok)
                        1 -> getString(R.string.my_library_status_unpaid)
                        else -> getString(R.string.my_library_status_unknown)
                    }
                ),
                    InfoItem(
                        getString(R.string.library_books_hold_current), "$booksHold 本"
                    ),
                    InfoItem(
                        getString(R.string.library_books_hold_total), "$booksTotal 本"
                    ),
                    InfoItem(
                        getString(R.string.library_unpaid),
                        getString(R.string.cny, arrearage)
                    )
                )
            } ?: listOf()
        )
        // The section must be in the adapter before getAdapterForSection can look it up below.
        adapter.addSection(statusSection)
        if (summary == null) {
            statusSection.setRetryListener(RetryListener(this@LibraryMeFragment))
            // Switch the section to the failed state and let the adapter know
            val previousState = statusSection.state
            if (previousState != Section.State.FAILED) {
                val sectionAdapter = adapter.getAdapterForSection(statusSection)
                // Read before the state change, because notifyStateChangedFromLoaded needs to know
                // how many content rows were shown while LOADED so it can replace them.
                val previousContentItemsCount = statusSection.contentItemsTotal
                statusSection.state = Section.State.FAILED
                if (previousState == Section.State.LOADED) {
                    sectionAdapter.notifyStateChangedFromLoaded(previousContentItemsCount)
                } else {
                    sectionAdapter.notifyNotLoadedStateChanged(previousState)
                }
            }
        }
    }

}
