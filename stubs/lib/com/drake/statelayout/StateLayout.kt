// Stand-in for the StateLayout library (com.drake.statelayout): a layout that switches between its
// content and loading/empty/error views inflated from layout resources. Written from the app's calls.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/** What a [StateLayout] shows. */
enum class Status { LOADING, EMPTY, ERROR, CONTENT }

/** App-wide default state layouts, used by every [StateLayout] that sets none of its own. */
object StateConfig {
    @LayoutRes
    var emptyLayout: Int = View.NO_ID

    @LayoutRes
    var errorLayout: Int = View.NO_ID

    @LayoutRes
    var loadingLayout: Int = View.NO_ID
}

/**
 * StateConfig here holds only the three layouts, so retry views must be set per layout; the
 * library also takes retry ids and a state-change handler there.
 */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The state now on screen. */
    var status: Status = Status.CONTENT
        private set

    private val stateViews = HashMap<Status, View>()
    private val stateCallbacks = HashMap<Status, View.(Any?) -> Unit>()
    private var refreshCallback: (StateLayout.(Any?) -> Unit)? = null

    /** The children that are not state views: those given in XML or added by the caller. */
    private val contentViews: List<View>
        get() = (0 until childCount).map { getChildAt(it) }.filter { it !in stateViews.values }

    @LayoutRes
    var emptyLayout: Int = View.NO_ID
        @JvmName("assignEmptyLayout") set(value) {
            field = value
            dropStateView(Status.EMPTY)
        }

    @LayoutRes
    var errorLayout: Int = View.NO_ID
        @JvmName("assignErrorLayout") set(value) {
            field = value
            dropStateView(Status.ERROR)
        }

    @LayoutRes
    var loadingLayout: Int = View.NO_ID
        @JvmName("assignLoadingLayout") set(value) {
            field = value
            dropStateView(Status.LOADING)
        }

    /** Views (by id) inside the empty and error views whose click shows loading and so refreshes. */
    var retryIds: IntArray? = null
        @JvmName("assignRetryIds") set

    fun setEmptyLayout(@LayoutRes layout: Int) {
        emptyLayout = layout
    }

    fun setErrorLayout(@LayoutRes layout: Int) {
        errorLayout = layout
    }

    fun setLoadingLayout(@LayoutRes layout: Int) {
        loadingLayout = layout
    }

    fun setRetryIds(@IdRes vararg ids: Int) {
        retryIds = ids
    }

    /** Runs on the empty view each time it is shown, with the tag given to [showEmpty]. */
    fun onEmpty(block: View.(tag: Any?) -> Unit) {
        stateCallbacks[Status.EMPTY] = block
    }

    fun onError(block: View.(tag: Any?) -> Unit) {
        stateCallbacks[Status.ERROR] = block
    }

    fun onLoading(block: View.(tag: Any?) -> Unit) {
        stateCallbacks[Status.LOADING] = block
    }

    fun onContent(block: View.(tag: Any?) -> Unit) {
        stateCallbacks[Status.CONTENT] = block
    }

    /** Runs when loading is shown with refresh on, which is where the data is (re)loaded. */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) {
        refreshCallback = block
    }

    /**
     * There is no silent argument here; the library's showLoading can also refresh without showing
     * the loading view.
     */
    @JvmOverloads
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        // Already loading: the load under way is not started again.
        if (status == Status.LOADING) return
        show(Status.LOADING, tag)
        if (refresh) refreshCallback?.invoke(this, tag)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    @JvmOverloads
    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    @JvmOverloads
    fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    private fun show(newStatus: Status, tag: Any?) {
        status = newStatus
        val shown = if (newStatus == Status.CONTENT) null else stateView(newStatus)
        val content = contentViews
        stateViews.values.forEach { it.visibility = if (it === shown) View.VISIBLE else View.GONE }
        content.forEach { it.visibility = if (newStatus == Status.CONTENT) View.VISIBLE else View.GONE }
        val target = shown ?: content.firstOrNull() ?: this
        stateCallbacks[newStatus]?.invoke(target, tag)
    }

    /** The view for a state, inflated on first use; null when no layout is set here or in [StateConfig]. */
    private fun stateView(state: Status): View? {
        stateViews[state]?.let { return it }
        val layout = when (state) {
            Status.EMPTY -> emptyLayout.orDefault(StateConfig.emptyLayout)
            Status.ERROR -> errorLayout.orDefault(StateConfig.errorLayout)
            else -> loadingLayout.orDefault(StateConfig.loadingLayout)
        }
        if (layout == View.NO_ID) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        if (state != Status.LOADING) {
            retryIds?.forEach { id -> view.findViewById<View>(id)?.setOnClickListener { showLoading() } }
        }
        addView(view)
        stateViews[state] = view
        return view
    }

    private fun Int.orDefault(default: Int) = if (this == View.NO_ID) default else this

    /** Drops the view already inflated for a state, so the next show inflates the new layout. */
    private fun dropStateView(state: Status) {
        stateViews.remove(state)?.let { removeView(it) }
    }
}
