/*
 * Runs an explore entry's action on click by launching ExploreEntryAction in the fragment's
 * lifecycleScope, so the work is cancelled once the fragment's lifecycle is destroyed.
 */
package com.lorratix.myxdu.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import explore.BaseExploreEntry

class ExploreEntryClickListener(
    private val entry: BaseExploreEntry,
    private val exploreFragment: ExploreFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(exploreFragment) {
            lifecycleScope.launch {
                ExploreEntryAction(entry, exploreFragment)()
            }
        }
    }
}
