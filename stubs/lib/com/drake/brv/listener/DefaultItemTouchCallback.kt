// Stand-in for BRV's DefaultItemTouchCallback (com.drake.brv.listener): the ItemTouchHelper callback
// a BindingAdapter list uses to swipe rows away. Written from the app's calls (swipe to remove).
package com.drake.brv.listener

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

open class DefaultItemTouchCallback : ItemTouchHelper.Callback() {

    /** Rows are swiped to either side; they are not dragged. */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /** A swiped row's model leaves the adapter's models. */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val adapter = viewHolder.bindingAdapter as? BindingAdapter ?: return
        val position = viewHolder.layoutPosition
        adapter.mutable.removeAt(position)
        adapter.notifyItemRemoved(position)
    }
}
