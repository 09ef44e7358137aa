package com.lorratix.myxdu.fragment

import model.ExploreEntry2

class ExploreEntryAction(
    private val entry: ExploreEntry2,
    private val fragment: ExploreFragment
) {
    /**
     * The entry opens only when canOpen passes for the current exploreState; otherwise nothing
     * happens.
     */
    suspend operator fun invoke() {
        val condition =
            fragment.exploreState
        if (entry.canOpen(
                fragment,
                condition
            )
        ) {
            entry.open(fragment)
        }
    }
}
