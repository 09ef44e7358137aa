// Stand-in for BRV (com.drake.brv): a pull-to-refresh layout whose content sits in a StateLayout, so
// a page can show loading, empty, error or its content and reload on a pull. Written from the app's calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drake.statelayout.StateLayout

/**
 * This is built on SwipeRefreshLayout and has no paging or load-more, while BRV's
 * PageRefreshLayout extends SmartRefreshLayout.
 */
class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    /** The layout's own children (the progress circle) come before the ones inflated from XML. */
    private val ownChildCount = childCount
    private val stateLayout = StateLayout(context)
    private var refreshCallback: (PageRefreshLayout.() -> Unit)? = null

    init {
        setOnRefreshListener { refresh() }
        stateLayout.onRefresh { refresh() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val content = (ownChildCount until childCount).map { getChildAt(it) }
        content.forEach {
            removeView(it)
            stateLayout.addView(it)
        }
        addView(stateLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Loads the page: called on a pull, by [autoRefresh] and by [showLoading]. */
    fun onRefresh(block: PageRefreshLayout.() -> Unit) {
        refreshCallback = block
    }

    fun onContent(block: View.(tag: Any?) -> Unit) = stateLayout.onContent(block)

    fun onEmpty(block: View.(tag: Any?) -> Unit) = stateLayout.onEmpty(block)

    fun onError(block: View.(tag: Any?) -> Unit) = stateLayout.onError(block)

    /** Shows the pull indicator over the current page and loads it. */
    fun autoRefresh() {
        isRefreshing = true
        refresh()
    }

    /** Shows the loading view and loads the page. */
    fun showLoading() = stateLayout.showLoading()

    fun showContent() = finish { stateLayout.showContent() }

    fun showEmpty() = finish { stateLayout.showEmpty() }

    fun showError() = finish { stateLayout.showError() }

    private inline fun finish(show: () -> Unit) {
        isRefreshing = false
        show()
    }

    private fun refresh() {
        refreshCallback?.invoke(this)
    }

    override fun canChildScrollUp(): Boolean =
        (0 until stateLayout.childCount).any {
            stateLayout.getChildAt(it).run { visibility == View.VISIBLE && canScrollVertically(-1) }
        }
}
