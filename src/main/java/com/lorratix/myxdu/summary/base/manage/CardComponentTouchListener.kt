/*
 * Pairs with SortTouchListener, which grants drag directions through spanCount when the handle is
 * pressed.
 */
package com.lorratix.myxdu.summary.base.manage

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import card.CardComponent2

/**
 * A touch on the row itself, not on its sort handle, makes the row not draggable; the touch goes
 * on to the row's other listeners.
 */
internal class CardComponentTouchListener(private val component: CardComponent2) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            component.spanCount = SummaryCardComponentManageActivity.NO_FLAGS
        }
        // Returning false leaves the press unconsumed, so the row's click handling still runs.
        return false
    }
}
