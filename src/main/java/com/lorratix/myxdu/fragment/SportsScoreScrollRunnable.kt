/*
 * Scrolls the term strip so the chip for the checked term is brought into view.
 */
package com.lorratix.myxdu.fragment

import androidx.core.view.get
import com.google.android.material.chip.ChipGroup
import kotlin.Pair

class SportsScoreScrollRunnable(
    val term: Pair<*, *>?,
    val fragment: SportsScoreFragment,
) : Runnable {
    override fun run() {
        val termAsInt = (term!!.first as Number).toInt()
        // Position 0 maps to child 0 and any other position to one less, for example position 3
        // maps to child 2. The pair must be non-null.
        val childIndex = if (termAsInt == 0) 0 else (term.first as Number).toInt() - 1
        val mChoiceCls: ChipGroup = fragment.viewBinding.chipGroupTerm
        val view = mChoiceCls[childIndex]
        val x: Int = view.left
        val y: Int = view.top
        // Scrolls the horizontal container to the chip's own left and top offsets.
        fragment.viewBinding.hsvTerm.smoothScrollTo(
            x,
            y
        )
    }
}
