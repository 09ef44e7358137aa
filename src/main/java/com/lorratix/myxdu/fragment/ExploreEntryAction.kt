package com.lorratix.myxdu.fragment

import explore.BaseExploreEntry

class ExploreEntryAction(
    private val entry: BaseExploreEntry,
    private val fragment: ExploreFragment
) {
    /**
     * The entry opens only when beforeEntry passes for the current exploreState; otherwise nothing
     * happens.
     */
    suspend operator fun invoke() {
        val condition =
            fragment.exploreState
        if (entry.beforeEntry(
                fragment,
                condition
            )
        ) {
            entry.enter(fragment)
        }
    }
}
