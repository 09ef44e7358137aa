/*
 * Shows campus network usage from a NetworkSummary passed in the arguments. A pie chart compares
 * used and remaining flow and shows the remaining amount as centre text, and an InfoSection lists
 * usage, bundle, spend, balance and checkout details. Flow values are scaled in steps of 1024 into
 * KB, MB or GB text. When the checkout date is 1970-01-01, the chart is hidden and the section is
 * switched to the FAILED state.
 */
package com.lorratix.myxdu.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.Utils
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentNetworkCampusBinding
import com.lorratix.myxdu.model.main.NetworkSummary
import base.BaseFragment
import model.InfoItem
import section.InfoSection
import listener.RetryListener
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * 校园网内网流量界面
 */
class NetworkCampusFragment :
    BaseFragment<FragmentNetworkCampusBinding>(R.layout.fragment_network_campus) {

    private val viewBinding by viewBinding(FragmentNetworkCampusBinding::bind)

    private val networkSummary by lazy {
        // Read lazily on first use; the hard cast throws if the argument is missing or not a
        // NetworkSummary.
        arguments?.getSerializable("campus_network_summary") as NetworkSummary
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val usedFlow = networkSummary.usedFlow
        val totalFlow = networkSummary.totalFlow
        val remainedFlow = totalFlow - usedFlow
        // Remaining flow picks its unit by size. For example, 3145728 becomes "3.00 GB", 2048
        // becomes "2.00 MB" and 512 stays "512.00 KB". A negative result, from usage above the
        // total, shows as "0 GB".
        val remainedFlowText = when {
            remainedFlow >= 1024 * 1024 -> "%.2f GB".format(remainedFlow / 1024 / 1024)
            remainedFlow >= 1024 -> "%.2f MB".format(remainedFlow / 1024)
            remainedFlow >= 0 -> "%.2f KB".format(remainedFlow)
            else -> "0 GB"
        }
        val spValues = ArrayList<PieEntry>()
        // Slices are fractions of the total, so used 25 of a total of 100 gives 0.25 here and a
        // remaining slice of 0.75.
        spValues.add(PieEntry((usedFlow / totalFlow).toFloat(), ""))
        spValues.add(PieEntry((remainedFlow / totalFlow).toFloat(), ""))

        // create data
        val pieDataSet = PieDataSet(spValues, "").apply {
            // Colours follow entry order, so the used slice is fully transparent and only the
            // remaining slice is drawn in red.
            setColors(
                Color.argb(0, 255, 255, 255),
                Color.rgb(233, 106, 97)
            )
            valueTextSize = 12f
            // A zero shift keeps a selected slice from moving outward.
            selectionShift = Utils.convertDpToPixel(0f)
        }
        // create pie data
        val data = PieData(pieDataSet)
        data.setDrawValues(false)

        // create chart
        viewBinding.pieChart.run {
            setHoleColor(Color.TRANSPARENT)
            description.isEnabled = false
            legend.isEnabled = false
            setDrawEntryLabels(false)
            this.data = data
            centerText = getString(R.string.network_campus_remained, remainedFlowText)
            setCenterTextColor(requireContext().getColor(R.color.colorBlackText))
            setCenterTextSize(14f)
            invalidate()
        }

        val adapter = SectionedRecyclerViewAdapter()
        val flowInfo = InfoSection(
            listOf(
                InfoItem(
                    getString(R.string.network_flow_used),
                    when {
                        usedFlow >= 1024 * 1024 -> "%.2f GB".format(usedFlow / 1024.0 / 1024)
                        usedFlow >= 1024 -> "%.2f MB".format(usedFlow / 1024)
                        else -> "%.2f KB".format(usedFlow)
                    }
                ),
                InfoItem(
                    getString(R.string.network_bundle_total),
                    String.format("%.0f GB", networkSummary.totalFlow / 1024 / 1024)
                ),
                InfoItem(
                    getString(R.string.network_amount_used),
                    String.format("%.2f 元", networkSummary.amountUsed)
                ),
                InfoItem(
                    getString(R.string.network_account_balance),
                    String.format("%.2f 元", networkSummary.balance)
                ),
                InfoItem(getString(R.string.network_bundle_name), networkSummary.bundleName),
                InfoItem(getString(R.string.network_checkout_date), networkSummary.checkoutDate)
            )
        ).apply {
            setFooter(getString(R.string.network_maintenance))
            setRetryListener(RetryListener(this@NetworkCampusFragment))
        }
        adapter.addSection(flowInfo)

        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(view.context)
            this.adapter = adapter
        }
        // A checkout date of 1970-01-01 is treated as a summary with no real data, so the chart is
        // hidden and the list shows the failed state instead.
        if (networkSummary.checkoutDate == "1970-01-01") {
            viewBinding.pieChart.visibility = View.GONE
            // Switch the section to the failed state and let the adapter know
            val previousState = flowInfo.state
            if (previousState != Section.State.FAILED) {
                val sectionAdapter = adapter.getAdapterForSection(flowInfo)
                // Captured before the state changes, since notifyStateChangedFromLoaded must know
                // how many content rows the LOADED state showed.
                val previousContentItemsCount = flowInfo.contentItemsTotal
                flowInfo.state = Section.State.FAILED
                if (previousState == Section.State.LOADED) {
                    sectionAdapter.notifyStateChangedFromLoaded(previousContentItemsCount)
                } else {
                    sectionAdapter.notifyNotLoadedStateChanged(previousState)
                }
            }
        }
    }
}
