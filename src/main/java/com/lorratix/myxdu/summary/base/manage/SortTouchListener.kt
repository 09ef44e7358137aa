/*
 * Used on a row's sort handle in the card manage lists, alongside CardComponentTouchListener on
 * the row, which takes the drag directions away again.
 */
package com.lorratix.myxdu.summary.base.manage

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import card.CardComponent2
import com.drake.brv.BindingAdapter

/**
 * Pressing a row's sort handle lets the row be dragged up and down, and starts dragging it within
 * its list.
 */
internal class SortTouchListener(
    private val component: CardComponent2,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return false
        component.spanCount = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        // With no item touch helper on the adapter, the flags are still set but no drag starts.
        adapter.itemTouchHelper?.startDrag(holder)
        return true
    }
}
