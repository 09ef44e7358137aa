package com.lorratix.myxdu.summary.base

import androidx.viewbinding.ViewBinding

/**
 * The summary page that holds the card components.
 */
abstract class SummaryComponentContainer<VB : ViewBinding> {

    /**
     * How wide a card component is laid out on the summary page.
     */
    enum class CardComponentSize { SMALL, LARGE }
}
