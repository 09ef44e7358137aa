/*
 * Shows the network details screen as tabbed pages. It waits for an AccountEvent from the
 * application-scoped event bus, then builds the pager adapter from that event's student id and the
 * NetworkSummary carried in the launching intent, and links the tab bar to the pager. The pager
 * stays empty until an event arrives, and each event builds a new adapter and attaches a new tab
 * mediator.
 */
package com.lorratix.myxdu.summary.component.network.details

import adapter.NetworkPagerAdapter
import android.os.Bundle
import com.evnonix.eventbus.store.ApplicationScopeViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityNetworkBinding
import com.lorratix.myxdu.model.main.NetworkSummary
import com.lorratix.myxdu.utils.ktx.getRecyclerView
import event.AccountEvent
import kotlinx.coroutines.Dispatchers

class NetworkActivity : BaseActivity<ActivityNetworkBinding>(true, R.string.network_activity) {

    override val viewBinding by lazy { ActivityNetworkBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ApplicationScopeViewModelProvider.getEventBusCore().observeEvent(
            this,
            AccountEvent::class.java.name,
            Dispatchers.Main.immediate,
            true
        ) { event: AccountEvent ->
            val summary = intent.getSerializableExtra("campus_network_summary") as? NetworkSummary
            // The pager adapter takes the account id as a Long, so the event's student id is converted
            // before use.
            val uid = event.studentId.toLong()

            with(viewBinding) {
                viewPagerNetwork.adapter = NetworkPagerAdapter(
                    this@NetworkActivity,
                    summary,
                    uid
                )
                // Turns off item prefetch on the pager's inner RecyclerView. The safe call skips
                // this when no layout manager is set.
                viewPagerNetwork.getRecyclerView().layoutManager?.isItemPrefetchEnabled = false
                TabLayoutMediator(
                    tabNetwork,
                    viewPagerNetwork,
                    NetworkTabConfigurator(this@NetworkActivity)
                ).attach()
            }
        }
    }
}
