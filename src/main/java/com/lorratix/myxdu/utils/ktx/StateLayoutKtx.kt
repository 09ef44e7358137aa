package com.lorratix.myxdu.utils.ktx

import android.widget.TextView
import com.drake.statelayout.StateLayout
import com.lorratix.myxdu.R

fun StateLayout.setEmptyTips(resId: Int) {
    onEmpty {
        // The lookup runs each time the empty state is shown, so the layout must contain tv_empty.
        findViewById<TextView>(R.id.tv_empty).setText(resId)
    }
}

/**
 * Runs [block] whenever the layout reloads: each time loading is shown, and when the failed view
 * is tapped.
 */
fun StateLayout.onRetry(block: () -> Unit) {
    setRetryIds(R.id.layout_failed)
    onRefresh { block() }
}
