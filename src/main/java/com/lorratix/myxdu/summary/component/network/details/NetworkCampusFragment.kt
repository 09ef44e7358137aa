/*
 * Shows a campus network traffic summary as a 270-degree ring chart of remaining against used
 * traffic, with the remaining amount as centre text, and a list of package name, checkout date,
 * total and used traffic. The NetworkSummary comes from the fragment arguments. Without it, the
 * chart is hidden and the state layout shows its empty view. formatFileSize turns byte counts into
 * text, except for the total, which is always shown in whole gigabytes. The state layout switches
 * to its error view when the checkout date matches a fixed string.
 */
package com.lorratix.myxdu.summary.component.network.details

import android.graphics.Color
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentNetworkCampusBinding
import com.lorratix.myxdu.databinding.ItemNetworkBinding
import com.lorratix.myxdu.model.main.NetworkSummary
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.utils.ktx.sp
import app.course.model.NetworkItem
import widget.CustomLineHeightSpan
import widget.RoundedPieChartRenderer
import span.CustomTypefaceSpan

class NetworkCampusFragment : BaseFragment<FragmentNetworkCampusBinding>(R.layout.fragment_network_campus) {

    override val viewBinding: FragmentNetworkCampusBinding by viewBinding(FragmentNetworkCampusBinding::bind)

    /**
     * Picks the largest unit the value reaches, divides by 1024 per step and keeps two decimals.
     * For example, 1536.0 gives 1.50 KB and 3221225472.0 gives 3.00 GB. Zero and negative input
     * both give the fixed 0 GB text.
     */
    private fun formatFileSize(sizeInBytes: Double): String {
        return when {
            sizeInBytes >= 1_024.0 * 1_024 * 1_024 -> "%.2f GB".format(sizeInBytes / 1_024 / 1_024 / 1_024) // 超过 1 GB
            sizeInBytes >= 1_024.0 * 1_024 -> "%.2f MB".format(sizeInBytes / 1_024 / 1_024) // 超过 1 MB
            sizeInBytes >= 1_024 -> "%.2f KB".format(sizeInBytes / 1_024) // 超过 1 KB
            sizeInBytes > 0 -> "%.2f B".format(sizeInBytes) // 大于 0 且小于 1 KB
            else -> "0 GB" // 0 或负数
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The early return stops the chart, list and state setup below from running without a
        // summary.
        val summary = arguments?.getSerializable("campus_network_summary") as? NetworkSummary
            ?: run {
                viewBinding.campusChart.visibility = View.GONE
                viewBinding.stateLayout.showEmpty(null)
                return
            }

        val totalFlow = summary.total
        val usedFlow = summary.used
        val remainedFlow = totalFlow - usedFlow
        val remainedFlowInfo = formatFileSize(remainedFlow)

        // Both slices are fractions of the total. With a total of 10 GB and 4 GB used, the entries
        // are 0.6 and 0.4. Once usage reaches or passes the total, the remaining slice is clamped
        // to 0, but the used slice can go above 1.
        val entry1 = PieEntry(if (remainedFlow <= 0.0) 0f else (remainedFlow / totalFlow).toFloat())
        val entry2 = PieEntry((usedFlow / totalFlow).toFloat())
        val pieData = PieData(
            PieDataSet(
                listOf(entry1, entry2)
            ).apply {
                colors = listOf(Color.parseColor("#F44336"), Color.parseColor("#EBEBEB"))
                sliceSpace = 12f
                selectionShift = 0f
            }
        )

        // Hides the numeric value labels on each slice, so only the coloured arcs are drawn.
        pieData.dataSets.forEach {
            it.setDrawValues(false)
        }

        with(viewBinding.campusChart) {
            setTouchEnabled(false)
            renderer = RoundedPieChartRenderer(
                this,
                this.animator,
                this.viewPortHandler
            )
            setDrawRoundedSlices(true)
            setHoleColor(Color.TRANSPARENT)
            description.isEnabled = false
            legend.isEnabled = false
            setDrawEntryLabels(false)
            data = pieData
            // Only 270 degrees of the circle hold the slices, and the 90 percent hole leaves a
            // thin ring.
            maxAngle = 270f
            holeRadius = 90f
            // 270° arc with its gap centred at the bottom
            rotationAngle = 135f
            transparentCircleRadius = 0f

            // The centre text has two lines: a small label, then the remaining amount in a larger
            // custom font with a fixed line height.
            centerText = buildSpannedString {
                inSpans(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.default_textview_color)),
                    AbsoluteSizeSpan(14.sp)
                ) {
                    append(getString(R.string.network_campus_remained))
                }
                append("\n")
                inSpans(
                    AbsoluteSizeSpan(24.sp),
                    CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.dinmedium)),
                    CustomLineHeightSpan(32.dp)
                ) {
                    append(remainedFlowInfo)
                }
            }
            setCenterTextColor(requireContext().getColor(R.color.colorBlackText))
            setCenterTextSize(14f)

            invalidate()

        }

        val usedFlowInfo = formatFileSize(usedFlow)
        // The total bypasses formatFileSize and is rounded to whole gigabytes, so 1.4 GB worth of
        // bytes shows as 1 GB.
        val totalFlowInfo = "%.0f GB".format(totalFlow / 1024 / 1024 / 1024)

        val networkItems = listOf(
            NetworkItem(getString(R.string.network_bundle_name), summary.packageName),
            NetworkItem(getString(R.string.network_checkout_date), summary.checkoutDate),
            NetworkItem(getString(R.string.network_bundle_total), totalFlowInfo),
            NetworkItem(getString(R.string.network_flow_used), usedFlowInfo)
        )
        // Each row binds a NetworkItem's key and value into item_network, in the order given by
        // networkItems.
        viewBinding.campusRecView.linear().setup {
            addType<NetworkItem>(R.layout.item_network)
            onBind {
                with(ItemNetworkBinding.bind(itemView)) {
                    itemKey.text = getModel<NetworkItem>().key
                    itemValue.text = getModel<NetworkItem>().value
                }
            }
        }.models = networkItems

        with(viewBinding.stateLayout) {
            setEmptyTips(R.string.network_maintenance)
            onError {
                val errorHint = 0
                if (errorHint != 0) {
                    findViewById<TextView>(R.id.tv_error).setText(errorHint)

                }
                // In the error state, tapping the state layout switches it back to the content
                // view.
                setOnClickListener {
                    showContent()
                }
            }

            // This check runs after the chart and list are built, so the error view replaces
            // content that is already set up.
            if (summary.checkoutDate == "1970-01-01") {
                viewBinding.campusChart.visibility = View.GONE
                showError(null)
            }
        }
    }
}
