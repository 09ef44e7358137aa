/*
 * An explore entry that opens NetworkActivity. Its title and description are read from
 * MyXdu.context when it is constructed, so it must be constructed after MyXdu.onCreate.
 */
package com.lorratix.myxdu.explore.entry.builtin

import android.content.Intent
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.fragment.ExploreFragment
import com.lorratix.myxdu.summary.component.network.details.NetworkActivity
import explore.ExploreEntry

/**
 * Group 1 (life), like the water entry. No gate: the network screen reports its own failures.
 */
class CampusNetworkEntry : ExploreEntry(
    R.drawable.ic_network,
    1,
    MyXdu.context.getString(R.string.network_activity),
    MyXdu.context.getString(R.string.network_entry_description),
) {
    override fun enter(fragment: ExploreFragment) {
        // Started from the fragment, with no extras.
        fragment.startActivity(Intent(fragment.context, NetworkActivity::class.java))
    }
}
