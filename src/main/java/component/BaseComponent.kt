/*
 * Base fragment for summary cards: while a card has a view inside a parent fragment, each change
 * of the parent's SummaryViewModel refresh state calls onUpdate(false).
 */
package component

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.lorratix.myxdu.viewmodel.SummaryViewModel

/**
 * A card of the summary page: a fragment inflated from its card layout, added by the page into a
 * container view that carries the card's tag.
 */
abstract class BaseComponent<VB : ViewBinding>(@LayoutRes contentLayoutId: Int) :
    Fragment(contentLayoutId) {

    init {
        // While the card's view is there, each refresh of the page it sits in reaches onUpdate.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            val page = parentFragment ?: return@observe
            // Null once the view is destroyed; each new view brings a new owner and a new
            // subscription bound to it.
            owner ?: return@observe
            // Scoped to the parent page, so all of its cards share one view model; LiveData
            // replays the latest value when the view starts.
            ViewModelProvider(page)[SummaryViewModel::class.java].refreshState.observe(owner) { onUpdate(false) }
        }
    }

    /**
     * Called by the summary page when it refreshes its cards; force asks the card to keep what it
     * shows.
     */
    open fun onUpdate(force: Boolean) {}

    /**
     * Shows or hides the card's container on the summary page, found there by its tag.
     */
    fun setComponentVisible(tag: String, visible: Boolean) {
        // Does nothing when the parent, its view or a view with the tag is missing.
        parentFragment?.view?.findViewWithTag<View>(tag)?.isVisible = visible
    }
}
