/*
 * Shows the network account summary for the user passed in the "username" argument. Outside a
 * nightly maintenance window it asks the view model for the summary; inside that window it shows
 * the empty state with a maintenance tip. The fragment observes networkSummary and switches the
 * state layout between loading, content and error. On success it turns the result into key/value
 * rows with readable byte and time units, and a tap on the error view repeats the query through
 * RefreshClickListener.
 */
package com.lorratix.myxdu.summary.component.network.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentNetworkBinding
import com.lorratix.myxdu.databinding.ItemNetworkBinding
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.viewmodel.NetworkViewModel
import app.course.model.NetworkItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.pow

class NetworkFragment : BaseFragment<FragmentNetworkBinding>(R.layout.fragment_network) {
    override val viewBinding by viewBinding(FragmentNetworkBinding::bind)

    /**
     * The "username" argument must be set before this is first read, or the !! throws;
     * RefreshClickListener also reads it.
     */
    val username: String by lazy { arguments?.getString("username")!! }

    /**
     * The same list is reused on every success: it is cleared, refilled with seven rows and handed
     * to the list view.
     */
    private val itemList: MutableList<NetworkItem> by lazy { mutableListOf() }
    val viewModel by viewModels<NetworkViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each row shows one NetworkItem, with its key and value bound into the item layout's two
        // text views.
        viewBinding.networkRecView.linear().setup {
            addType<NetworkItem>(R.layout.item_network)
            onBind {
                val binding = ItemNetworkBinding.bind(itemView)
                binding.itemKey.text = getModel<NetworkItem>().key
                binding.itemValue.text = getModel<NetworkItem>().value
            }
        }.models = emptyList()

        viewBinding.stateLayout.apply {
            setEmptyTips(R.string.network_maintenance)

            // Tapping the error view retries the query
            onError {
                setOnClickListener(RefreshClickListener(this@NetworkFragment))
            }
        }

        // The summary is only requested by the time check at the end of this method or by a tap on
        // the error view.
        viewModel.networkSummary.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    viewBinding.stateLayout.showLoading()
                }
                Status.SUCCESS -> {
                    viewBinding.stateLayout.showContent()

                    // The list is cleared first so that a repeated success does not append a
                    // second set of rows.
                    itemList.clear()

                    it.data?.also { info ->
                        val sumBytes = info.sumBytes!!
                        // Binary units are chosen from the largest down; for example, 1572864
                        // bytes misses the TB and GB cases and gives 1572864/1048576 = "1.50 MB".
                        val flowFormatted = when {
                            sumBytes.toDouble() >= 1024.0.pow(4.0) ->
                                "%.2f TB".format(sumBytes.toDouble() / 1024.0 / 1024.0 / 1024.0 / 1024.0)
                            sumBytes >= 1073741824L ->
                                "%.2f GB".format(sumBytes.toDouble() / 1024.0 / 1024.0 / 1024.0)
                            sumBytes >= 1048576L ->
                                "%.2f MB".format(sumBytes.toDouble() / 1024.0 / 1024.0)
                            sumBytes >= 1024L ->
                                "%.2f KB".format(sumBytes.toDouble() / 1024.0)
                            else -> "$sumBytes B"
                        }

                        // Seconds, minutes, hours and days; whatever is left over counts as months
                        val factors = arrayOf(60, 60, 24, 30)
                        val units2 = arrayOf("秒", "分", "时", "天")
                        val timeFormatted = StringBuilder()
                        var remainingValue = info.sumSeconds!!
                        // Each pass takes the remainder for one unit and carries the quotient
                        // upward. For example, 90061 seconds becomes 1 s, then 1501 min gives 1
                        // min, then 25 h gives 1 h, then 1 day, which reads "1 天 1 时 1 分 1 秒".
                        for (index in 0 until 4) {
                            // Parts are prepended, so the largest unit ends up first.
                            timeFormatted.insert(0, "${remainingValue % factors[index]} ${units2[index]} ")
                            remainingValue /= factors[index]
                            // Stopping at a zero quotient leaves out leading zero units. An input
                            // of 0 still yields "0 秒".
                            if (remainingValue == 0L) {
                                break
                            }
                        }
                        // Only reached with a nonzero quotient after all four divisions, which
                        // means 30 or more days.
                        if (remainingValue > 0) {
                            timeFormatted.insert(0, "$remainingValue 月 ")
                        }

                        itemList.add(
                            NetworkItem(
                                getString(R.string.network_bundle_name),
                                info.productsName
                            )
                        )
                        itemList.add(
                            NetworkItem(
                                getString(R.string.network_bundle_price),
                                getString(R.string.network_cny, info.checkoutAmount.toString())
                            )
                        )

                        // Only a state of exactly "1" counts as normal; any other value shows the
                        // unexpected-status text.
                        itemList.add(
                            NetworkItem(
                                getString(R.string.network_product_status),
                                if (info.state == "1")
                                    getString(R.string.network_product_status_ok)
                                else
                                    getString(R.string.network_product_status_unexpected)
                            )
                        )
                        itemList.add(
                            NetworkItem(
                                getString(R.string.network_expire_date),
                                info.checkoutDate
                            )
                        )
                        itemList.add(
                            NetworkItem(
                                getString(R.string.network_account_balance),
                                getString(R.string.network_cny, info.userBalance)
                            )
                        )

                        itemList.add(
                            NetworkItem(
                                getString(R.string.network_flow_used),
                                flowFormatted
                            )
                        )
                        // The trim removes the trailing space left by the last appended unit, so
                        // the zero case compares equal to "0 秒".
                        val timeTrimmed = timeFormatted.toString().trim()
                        itemList.add(
                            NetworkItem(
                                getString(R.string.network_time_used),
                                if (timeTrimmed == "0 秒") {
                                    getString(R.string.network_time_zero)
                                } else {
                                    timeTrimmed
                                }
                            )
                        )

                        viewBinding.networkRecView.models = itemList
                    }
                }
                Status.ERROR -> {
                    viewBinding.stateLayout.showError()
                }
            }
        }

        // The service is under maintenance from 23:20 to 00:10
        val networkStart = SimpleDateFormat("HH:mm", Locale.CHINA).parse("23:20")
        val networkEnd = SimpleDateFormat("HH:mm", Locale.CHINA).parse("00:10")
        val current = SimpleDateFormat("HH:mm", Locale.CHINA)
            .parse(SimpleDateFormat("HH:mm", Locale.CHINA).format(Date()))!!

        // Both times parse onto the same day, so the window that wraps past midnight is tested as
        // "at or after 23:20 OR at or before 00:10". For example, 23:45 and 00:05 both show the
        // empty state, while 12:00 triggers the query. The current time is also cut to minutes, so
        // the equality checks can match.
        if (current.after(networkStart)
            || current == networkStart
            || current.before(networkEnd)
            || current == networkEnd
        ) {
            viewBinding.stateLayout.showEmpty()
        } else {
            viewModel.getNetworkSummary(username)
        }
    }

    companion object
}
