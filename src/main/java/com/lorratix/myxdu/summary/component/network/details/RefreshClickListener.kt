/*
 * Repeats the network summary request for the fragment's user. It is set on the error view so that
 * a tap retries.
 */
package com.lorratix.myxdu.summary.component.network.details

import android.view.View

class RefreshClickListener(private val fragment: NetworkFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.getNetworkSummary(fragment.username)
    }
}
