/*
 * Shows a campus network summary from the launching intent in tabbed pager pages, and also passes
 * the adapter the signed-in user's number. All setup happens in onCreate: the adapter first, then
 * prefetch is turned off on the pager's inner list, then the tabs are linked.
 */
package com.lorratix.myxdu.activity

import adapter.SummaryAdapter
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.ActivityNetworkBinding
import com.lorratix.myxdu.model.main.NetworkSummary
import handler.ActivityActionHandler
import session.UserSession

class NetworkActivity :
    BaseActivity<ActivityNetworkBinding>(isBackAsHomeEnabled = true, titleId = R.string.network_activity) {

    private val binding by lazy { ActivityNetworkBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ActivityNetworkBinding {

        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed extra falls back to a NetworkSummary built with its defaults.
        val summary: NetworkSummary =
            intent.getSerializableExtra("campus_network_summary") as? NetworkSummary ?: NetworkSummary()
        // A null user id becomes -1, while an id string that is not numeric makes toLong throw.
        val sSNum: String? = UserSession.userIdEvent().value as String?
        val sNum = sSNum?.toLong() ?: -1L
        binding.viewPager.adapter = SummaryAdapter(this, summary, sNum)
        // Turn off item prefetch on the pager's inner RecyclerView
        val rv = binding.viewPager.getChildAt(0) as RecyclerView
        // The !! throws if the pager's inner list has no layout manager.
        val layoutManager = rv.layoutManager!!
        layoutManager.isItemPrefetchEnabled = false
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ActivityActionHandler(this)).attach()
    }

    companion object {
        const val defaultIndex = 0
    }
}
