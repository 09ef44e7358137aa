package com.lorratix.myxdu.summary.component.network

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import com.evnonix.eventbus.observeEvent
import com.facebook.shimmer.ShimmerFrameLayout
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.SummaryComponentNetworkBinding
import com.lorratix.myxdu.viewmodel.SummaryViewModel
import component.BaseComponent
import event.AccountEvent
import event.ExploreUpdateEvent

class NetworkComponent :
    BaseComponent<SummaryComponentNetworkBinding>(R.layout.summary_component_network) {
    private val viewBinding by viewBinding(SummaryComponentNetworkBinding::bind)

    private val networkViewModel by viewModels<NetworkViewModel>()

    private val summaryViewModel by parentViewModels<SummaryViewModel>()

    private var isLoggedIn: Boolean = false
    private var isTipShown = false
    private var account: String = ""
    /**
     * Read lazily and only once, so a password saved after the first access is not picked up until
     * the component is recreated.
     */
    private val newSystemPassword by lazy {
        val context = MyXdu.context
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString("password_campus_network", null)
    }

    /**
     * 学号前两位不小于 20 时使用新系统，新系统需要新密码查询
     * 已设置新密码时统一使用新系统接口查询
     * 用户未设置新密码时先提示设置
     */
    fun loadSummary(studentId: String, loggedIn: Boolean) {
        // The first two characters of the student id are parsed as a number; an id shorter than
        // two characters throws, and non-digit characters make toInt throw NumberFormatException.
        val monthString = studentId.substring(IntRange(0, 1))
        val month = monthString.toInt()

        // Ids starting with 20 or higher use the new system, which needs the separately stored
        // campus network password.
        if (month >= 20) {
            // 新系统，检查用户是否已经设置过了新密码，没设置的话提醒一下
            if (newSystemPassword.isNullOrEmpty()) {
                // The tip is shown only once per component instance, so later refreshes do not
                // reset the state layout or re-register the click listener.
                if (!isTipShown) {
                    viewBinding.stateLayout.showEmpty(s(R.string.network_new_system_tips))
                    isTipShown = true
                    viewBinding.rootCard.setOnClickListener {
                        NetworkNewPasswordSettingSheetFragment()
                            .show(parentFragmentManager, "NetworkNewPasswordSettingSheetFragment")
                    }

                }
            } else {
                networkViewModel.getNetworkSummaryNew(studentId, newSystemPassword!!)
            }
        } else {
            // 老系统
            if (newSystemPassword.isNullOrEmpty()) {
                if (loggedIn) {
                    viewBinding.stateLayout.showEmpty()
                } else {
                    networkViewModel.getNetworkSummary()
                }
            } else {
                networkViewModel.getNetworkSummaryNew(studentId, newSystemPassword!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.stateLayout.apply {
            setLoadingLayout(R.layout.summary_component_loading_small)
            setEmptyLayout(R.layout.summary_component_empty_small)
            setErrorLayout(R.layout.summary_component_failed_small)
            onLoading {
                val layout = findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
                layout.b()
            }
            onEmpty {
                if (it is String) {
                    val tvBottom = findViewById<TextView>(R.id.tv_bottom)
                    tvBottom.text = it
                }
            }
            showLoading()
        }

        observeEvent<ExploreUpdateEvent>(isSticky = true) {
            isLoggedIn = it.xxcOffline

            // Account events are collected inside the explore update handler, so loading starts
            // only after a login state has been received.
            observeEvent<AccountEvent>(isSticky = true) {
                account = it.studentId
                loadSummary(account, isLoggedIn)
            }
        }

        networkViewModel.apply {
            networkSummaryResult.observe(viewLifecycleOwner) { networkSummaryRes ->
                if (networkSummaryRes.status == Status.LOADING) {
                    // While loading, the card must not open the password sheet or a stale result
                    // listener.
                    if (viewBinding.rootCard.hasOnClickListeners()) {
                        viewBinding.rootCard.setOnClickListener(null)
                    }
                    viewBinding.stateLayout.showLoading()
                } else {
                    viewBinding.rootCard.setOnClickListener(null)
                    // Every finished result, success or failure, gets its own click listener
                    // carrying that result.
                    viewBinding.rootCard.setOnClickListener(
                        NetworkSummaryClickListener(this@NetworkComponent, networkSummaryRes)
                    )
                    if (networkSummaryRes.status == Status.SUCCESS) {
                        val networkSummary = networkSummaryRes.data!!
                        // remain is expected to hold a value and a unit separated by a single
                        // space, for example "12.5 GB"; without a space, tmp[1] throws.
                        val tmp = networkSummary.remain.split(" ")
                        viewBinding.tvNetworkBalance.text = tmp[0]
                        viewBinding.tvNetworkBalanceUnit.text = tmp[1]
                        viewBinding.tvNetworkBalanceTips.setText(
                            with(networkSummary.total - networkSummary.used) {
                                when {
                                    this <= 2e9 -> R.string.network_flow_tips_empty
                                    this <= 5e9 -> R.string.network_flow_tips_mid
                                    else -> R.string.network_flow_tips_full
                                }
                            }
                        )
                        viewBinding.stateLayout.showContent()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            s(R.string.get_network_balance_error),
                            Toast.LENGTH_SHORT
                        ).show()
                        viewBinding.stateLayout.showError()
                    }
                }
            }
        }

        // Any refresh signal reloads with the last known account and login state.
        summaryViewModel.refreshState.observe(viewLifecycleOwner) {
            loadSummary(account, isLoggedIn)
        }
    }

    companion object {
        val componentNameStringId = R.string.network_component_name
    }
}
