// Stand-in for BRV's DefaultItemTouchCallback (com.drake.brv.listener): the adapter's default touch handling: an
// ItemDrag model is dragged to where it is dropped, an ItemSwipe model is swiped out of the adapter's models.
package com.drake.brv.listener

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemDrag
import com.drake.brv.item.ItemSwipe
import java.util.Collections

open class DefaultItemTouchCallback : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val model = (viewHolder as? BindingAdapter.BindingViewHolder)?.getModel<Any?>()
        return makeMovementFlags((model as? ItemDrag)?.itemOrientationDrag ?: 0, (model as? ItemSwipe)?.itemOrientationSwipe ?: 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as? BindingAdapter ?: return false
        val from = source.adapterPosition
        val to = target.adapterPosition
        val models = adapter.mutable
        if (from !in models.indices || to !in models.indices) return false
        Collections.swap(models, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    /** A swiped row's model leaves the adapter's models. */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val adapter = viewHolder.bindingAdapter as? BindingAdapter ?: return
        val position = viewHolder.layoutPosition
        adapter.mutable.removeAt(position)
        adapter.notifyItemRemoved(position)
    }
}
