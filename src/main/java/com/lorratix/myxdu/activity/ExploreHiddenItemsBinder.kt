/*
 * Turns a swipe on a hidden-item row into a request to show that entry again.
 */
package com.lorratix.myxdu.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorratix.myxdu.R
import com.drake.brv.listener.DefaultItemTouchCallback

class ExploreHiddenItemsBinder(
    val activity: ExploreHiddenItemsActivity,
) : DefaultItemTouchCallback() {
    /**
     * super.onSwiped runs first. The row's device_name text is then read and passed to showEntry
     * as the entry name.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        super.onSwiped(viewHolder, direction)
        val name = viewHolder.itemView.findViewById<TextView>(R.id.device_name)
            .text.toString()
        activity.viewModel.showEntry(name)
    }
}
