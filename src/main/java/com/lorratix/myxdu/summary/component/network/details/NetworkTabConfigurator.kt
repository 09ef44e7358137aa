/*
 * Sets each tab's title on the network screen. Position 0 gets the campus label, and every other
 * position gets the telecom label, so any extra tab would also read telecom.
 */
package com.lorratix.myxdu.summary.component.network.details

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratix.myxdu.R

class NetworkTabConfigurator(
    private val activity: NetworkActivity
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (position == 0) {
            tab.text = activity.getString(R.string.network_campus)
        } else {
            tab.text = activity.getString(R.string.network_telecom)
        }
    }
}
