/*
 * Shows network information as one section in a sectioned list, loaded by handing the username
 * argument to the view model's usernameData and fed back through a LibraryDataObserver. The
 * fragment is its own section's refresh listener, so onRefresh serves both the first load and
 * later retries. onViewCreated wires the section, adapter and observer first, then either loads
 * or, between 23:20 and 00:10, forces the section to its empty state with the maintenance title.
 */
package com.lorratix.myxdu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.FragmentNetworkBinding
import ui.BaseFragment
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import model.NetworkItem
import section.NetworkSection
import viewmodel.NetworkViewModel
import observer.LibraryDataObserver

class NetworkFragment : BaseFragment<FragmentNetworkBinding>(R.layout.fragment_network), NetworkSection.RefreshListener {
    private val viewBindingDelegate = createViewBindingDelegate(this, FragmentNetworkBinding::bind)
    private val viewBinding: FragmentNetworkBinding by viewBindingDelegate

    /**
     * Must be supplied under USERNAME_KEY in the arguments; if it is missing, the !! throws on
     * first use, which is the first onRefresh.
     */
    private val username: String by lazy {
        arguments?.getString(USERNAME_KEY)!!
    }

    private val sectionAdapter: SectionedRecyclerViewAdapter by lazy { SectionedRecyclerViewAdapter() }
    private val itemList: List<NetworkItem> by lazy { ArrayList() }
    /**
     * Built over itemList, so the section and the list stay the same instances; lazy makes one of
     * each per fragment, kept across view recreation.
     */
    private val section: NetworkSection by lazy { NetworkSection(itemList) }
    private val viewModel: NetworkViewModel by viewModels()

    /**
     * Inflates with attachToRoot false, leaving the fragment manager to add the view to container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            R.layout.fragment_network,
            container,
            false
        )

    override fun onRefresh() {
        viewModel.usernameData.k(username)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        section.apply {
            setEmptyTitle(getString(R.string.network_maintenance))
            setRefreshListener(this@NetworkFragment)
        }
        sectionAdapter.apply {
            x(section)
        }
        viewModel.networkInfo.f(viewLifecycleOwner, LibraryDataObserver(this))

        viewBinding.b.layoutManager = LinearLayoutManager(view.context)
        viewBinding.b.adapter = sectionAdapter
        val startDate = SimpleDateFormat("HH:mm", Locale.CHINA).parse("23:20")
        val endDate = SimpleDateFormat("HH:mm", Locale.CHINA).parse("00:10")
        val currentTimeStr = SimpleDateFormat("HH:mm", Locale.CHINA).format(Date())
        // Formatting now as HH:mm and parsing it back drops the date, so all three times fall on
        // the same epoch day and compare by time of day only: 23:45 is after 23:20 and 00:05 is
        // before 00:10, both in the window, while 12:00 passes neither test.
        val currentTime = SimpleDateFormat("HH:mm", Locale.CHINA).parse(currentTimeStr)!!
        // From 23:20 to 00:10 nothing is loaded and the section only shows the maintenance notice
        val breakTime = currentTime.after(startDate) || currentTime.time == startDate?.time
                || currentTime.before(endDate) || currentTime.time == endDate?.time
        if (!breakTime) {
            onRefresh()
        } else {
            // Switch the section to the empty state and notify the adapter of the change
            val previousState = section.state
            // A section that is already empty needs no state change or adapter notification.
            if (previousState != Section.State.EMPTY) {
                val adapterForSection = sectionAdapter.getAdapterForSection(section)
                // Read before the state changes, so the notification below reflects the section as
                // it was before it emptied.
                val previousItemsTotal = section.a()
                section.state = Section.State.EMPTY
                if (previousState == Section.State.LOADED) {
                    adapterForSection.d(previousItemsTotal)
                } else {
                    adapterForSection.c(previousState)
                }
            }
        }
    }

    companion object {
        private const val USERNAME_KEY = "username"
    }
}
