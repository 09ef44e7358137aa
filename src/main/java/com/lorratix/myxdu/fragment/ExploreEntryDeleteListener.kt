/*
 * Confirms hiding an explore entry: it first tells the fragment's viewModel to hide the entry by
 * name, then rebuilds the list through setupEntries, applying ExploreGroupUpdate to the receiver
 * it supplies.
 */
package com.lorratix.myxdu.fragment

import android.content.DialogInterface
import explore.BaseExploreEntry

class ExploreEntryDeleteListener(
    private val entry: BaseExploreEntry,
    private val exploreFragment: ExploreFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        with(exploreFragment) {
            viewModel.hideEntry(entry.name)
            setupEntries {
                ExploreGroupUpdate(entry, exploreFragment)(this)
            }
        }
    }
}
