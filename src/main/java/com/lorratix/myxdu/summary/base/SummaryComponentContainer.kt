/*
 * Base of the summary page fragment, inflated from fragment_summary. Subclasses provide the view
 * binding and fill cardComponentList with every card, and any of them can show a short toast
 * through showMessage.
 */
package com.lorratix.myxdu.summary.base

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorratix.myxdu.R

/**
 * The summary page that holds the card components.
 */
abstract class SummaryComponentContainer<VB : ViewBinding> : Fragment(R.layout.fragment_summary) {

    abstract val viewBinding: VB

    /**
     * Every card of the page, shown or left out, with its saved order; the manage screen is given
     * the whole list.
     */
    val cardComponentList = mutableListOf<CardComponentItem>()

    /**
     * requireContext throws if the fragment is not attached, so call this only while it is
     * attached.
     */
    fun showMessage(message: CharSequence) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * One card of the page: component is null when the card is left out (hidden by the user).
     */
    class CardComponentItem(
        val tag: String,
        val name: String,
        val component: Fragment?,
        val order: Int,
        val size: CardComponentSize
    )

    /**
     * How wide a card component is laid out on the summary page.
     */
    enum class CardComponentSize { SMALL, LARGE }
}
