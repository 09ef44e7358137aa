/*
 * Opens the network details screen when the summary is clicked, passing the resource's data as an
 * extra.
 */
package com.lorratix.myxdu.summary.component.network

import android.content.Intent
import android.view.View
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.summary.component.network.details.NetworkActivity
import java.io.Serializable

class NetworkSummaryClickListener(
    val component: NetworkComponent,
    val resource: Resource<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The data must be Serializable or null, or the cast throws on click.
        val intent = Intent(component.context, NetworkActivity::class.java)
            .putExtra("campus_network_summary", resource.data as Serializable?)
        component.startActivity(intent)
    }
}
