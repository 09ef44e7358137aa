/*
 * Shows the campus electricity balance card on the summary screen and pushes every balance state
 * to the home-screen widget. When the parent's student info succeeds, the student id goes into the
 * view model's lastQuery and a client IP lookup starts. The IP result decides whether the balance
 * query runs or the card shows a campus-network-only empty state. Each balance SUCCESS or ERROR,
 * and each payment sign-in change, calls queryOverdueInfo. That call requests arrears only once
 * the sign-in has succeeded and an id is known. Parent refreshes repeat the IP lookup.
 */
package com.lorratix.myxdu.summary.component.electricity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.lorratix.myxdu.R
import com.lorratix.myxdu.appwidget.electricity.ElectricityWidgetProvider
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.InvalidElectricityAccountPasswordException
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.SummaryComponentElectricityBinding
import com.lorratix.myxdu.viewmodel.SummaryViewModel
import component.BaseComponent

class ElectricityComponent :
    BaseComponent<SummaryComponentElectricityBinding>(R.layout.summary_component_electricity) {
    private val viewBinding by viewBinding(
        SummaryComponentElectricityBinding::bind
    )

    val viewModel by viewModels<ElectricityViewModel>()
    /**
     * Supplies the student info, payment sign-in and refresh state this card reacts to.
     */
    private val summaryViewModel by parentViewModels<SummaryViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onEmpty receives whatever was passed to showEmpty, so a String there, such as the
        // campus-only message, replaces the empty layout's bottom text.
        viewBinding.stateLayout.run {
            setLoadingLayout(R.layout.summary_component_loading_small)
            setEmptyLayout(R.layout.summary_component_empty_small)
            setErrorLayout(R.layout.summary_component_failed_small)
            onLoading {
                findViewById<ShimmerFrameLayout>(R.id.shimmer_layout).startShimmer()
            }
            onEmpty {
                if (it is String) {
                    findViewById<TextView>(R.id.tv_bottom).text = it
                }
            }
            // The card stays in the loading state until the first IP or balance result arrives.
            showLoading()
        }

        summaryViewModel.studentInfoState.observe(viewLifecycleOwner) { state ->
            if (state.status == Status.SUCCESS) {
                // A SUCCESS state is assumed to carry data. A null id leaves lastQuery null, so no
                // balance is requested and later refreshes do nothing.
                val id: Long? = state.data!!.id
                viewModel.lastQuery = id?.toString()
                if (id != null) {
                    viewModel.getClientIP()
                }
                // The arrears are the payment site's, which needs its own sign-in (nothing else starts it).
                summaryViewModel.loginPaymentSystem()
            }
        }

        // Whichever of the balance and the payment sign-in comes last asks for the arrears.
        summaryViewModel.paymentLoginStatus.observe(viewLifecycleOwner) { queryOverdueInfo() }

        viewModel.electricitySummary.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    val data = state.data
                    if (data == null) {
                        viewBinding.stateLayout.showEmpty()
                    } else {
                        viewBinding.tvElectricityBalance.text = data.toString()
                        // The threshold is strict: a balance of 49.5 shows the low tip, while 50
                        // shows the full tip.
                        viewBinding.tvElectricityBalanceTips.setText(
                            if (data < 50) R.string.electricity_tips_low
                            else R.string.electricity_tips_full
                        )
                        // The listener is attached only once and only when an id exists, so
                        // repeated successes don't replace it.
                        if (!viewBinding.rootCard.hasOnClickListeners() && viewModel.lastQuery != null) {
                            viewBinding.rootCard.setOnClickListener(DetailsClickListener(this))
                        }
                        viewBinding.stateLayout.showContent()
                    }
                    // A null balance is forwarded as null, which gives the widget no value.
                    sendBalanceBroadcast(data)
                    queryOverdueInfo()
                }
                Status.ERROR -> {
                    viewBinding.stateLayout.showError()
                    if (state.error is InvalidElectricityAccountPasswordException) {
                        Toast.makeText(
                            context,
                            getString(R.string.get_electricity_balance_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    sendBalanceBroadcast(null)
                    queryOverdueInfo()
                }
                Status.LOADING -> {
                    viewBinding.stateLayout.showLoading()
                    // Clears the widget's value while a new query is in flight.
                    sendBalanceBroadcast(null)
                }
            }
        }

        viewModel.overdueInfo.observe(viewLifecycleOwner) { state ->
            if (state.status == Status.SUCCESS) {
                val info = state.data
                info?.dueTotal?.let {
                    // A zero total leaves the tip as it is. A total such as 12.5 replaces the
                    // balance tip when content is shown, and otherwise replaces the bottom text of
                    // whichever empty or error layout is current.
                    if (it != 0.0) {
                        if (viewBinding.stateLayout.status == com.drake.statelayout.Status.CONTENT) {
                            viewBinding.tvElectricityBalanceTips.text =
                                getString(R.string.electricity_overdue, it)
                        } else {
                            // The safe call allows for a current layout that has no tv_bottom
                            // view.
                            viewBinding.stateLayout.findViewById<TextView>(R.id.tv_bottom)
                                ?.text = getString(R.string.electricity_overdue, it)
                        }
                    }
                }
            }
        }

        viewModel.clientIp.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    val ipAddress = state.data?.data
                        ?.split(", ", ",")
                        ?.firstOrNull()
                    // When the address is unknown, the balance is queried anyway and the server's
                    // answer decides.
                    if (ipAddress.isNullOrEmpty()) {
                        // lastQuery is non-null here because getClientIP is only requested after
                        // lastQuery is set from a non-null id.
                        viewModel.getElectricitySummary(viewModel.lastQuery!!.toLong(), getSavedPassword())
                    } else if (ipAddress.split(".").firstOrNull() == "10") {
                        // Clients inside the campus network have a 10.x.x.x address
                        viewModel.getElectricitySummary(viewModel.lastQuery!!.toLong(), getSavedPassword())
                    } else {
                        viewBinding.stateLayout.showEmpty(
                            getString(R.string.only_for_campus_network)
                        )
                        // The widget is cleared and arrears are still checked, since the payment
                        // site doesn't depend on the campus network.
                        sendBalanceBroadcast(null)
                        queryOverdueInfo()
                    }
                }
                // A failed IP lookup also falls through to querying the balance directly.
                Status.ERROR -> {
                    viewModel.getElectricitySummary(viewModel.lastQuery!!.toLong(), getSavedPassword())
                }
                Status.LOADING -> {
                    viewBinding.stateLayout.run {
                        showLoading()
                    }
                }
            }
        }

        // Refresh only repeats the IP lookup, which then decides again whether to query the
        // balance.
        summaryViewModel.refreshState.observe(viewLifecycleOwner) {
            if (viewModel.lastQuery != null) {
                viewModel.getClientIP()
            }
        }

        // Clears the widget until this card produces a value.
        sendBalanceBroadcast(null)
    }

    private fun queryOverdueInfo() {
        val paymentLoginState = summaryViewModel.paymentLoginStatus.value
        // Arrears need both a successful sign-in result whose data is true and a known student id.
        if (paymentLoginState?.status == Status.SUCCESS && paymentLoginState.data == true && viewModel.lastQuery != null) {
            viewModel.getOverdueInfo(viewModel.lastQuery!!.toLong(), getSavedPassword())
        }
    }

    private fun sendBalanceBroadcast(balance: Double?) {
        val applicationContext = requireContext().applicationContext
        // The explicit component means the broadcast reaches only ElectricityWidgetProvider, and a
        // null balance extra tells it there is no value.
        val intent = Intent(applicationContext, ElectricityWidgetProvider::class.java).setComponent(
            ComponentName(
                applicationContext,
                ElectricityWidgetProvider::class.java
            )
        ).setAction("com.lorratix.myxdu.action.electricity.SEND_RESULT")
            .putExtra("balance", balance)
        applicationContext.sendBroadcast(intent)
    }

    companion object {
        /**
         * Resource id of this component's display name.
         */
        val componentNameStringId = R.string.electricity_component_name

        /**
         * Reads the default shared preferences through the application context, so it needs no
         * fragment. It falls back to a fixed default when no password is saved.
         */
        private fun getSavedPassword(): String {
            val preference = PreferenceManager.getDefaultSharedPreferences(
                MyXdu.context
            )
            return preference.getString("password_electricity", "123456") ?: "123456"
        }
    }
}
