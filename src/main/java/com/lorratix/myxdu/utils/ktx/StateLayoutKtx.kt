package com.lorratix.myxdu.utils.ktx

import android.view.View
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
 * Runs [block] when the failed view is tapped. (Showing loading does not run it: the callers show
 * loading while the block's own load runs.)
 */
fun StateLayout.onRetry(block: () -> Unit) {
    onError { findViewById<View>(R.id.layout_failed)?.setOnClickListener { block() } }
}
