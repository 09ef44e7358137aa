package component

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A card of the summary page: a fragment inflated from its card layout, added by the page into a
 * container view that carries the card's tag.
 */
abstract class BaseComponent<VB : ViewBinding>(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId) {

    /**
     * Called by the summary page when it refreshes its cards; force asks the card to keep what it
     * shows.
     */
    open fun onUpdate(force: Boolean) {}

    /**
     * Shows or hides the card's container on the summary page, found there by its tag.
     */
    fun setComponentVisible(tag: String, visible: Boolean) {
        parentFragment?.view?.findViewWithTag<View>(tag)?.isVisible = visible
    }
}
