/*
 * Reacts to a term chip change. It reloads scores or shows the summary, then posts a scroll so the
 * chosen chip comes into view.
 */
package com.lorratix.myxdu.fragment

import com.google.android.material.chip.ChipGroup

class SportsScoreChipListener(val fragment: SportsScoreFragment) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        val checkedTermPair = fragment.getCheckedTermPair()
        // The pair's first element is a numeric position. Position 0 binds the summary held in
        // `termScores[0]`. Any other position, for example 2, loads the scores for `terms[2].id`.
        if (checkedTermPair == null || (checkedTermPair.first as Number).toInt() != 0) {
            fragment.viewModel.loadExamineScores(
                fragment.terms[(checkedTermPair!!.first as Number).toInt()].id
            )
        } else {
            fragment.bindTermSummary(fragment.termScores[0])
        }

        // smoothScrollTo
        fragment.viewBinding.chipGroupTerm.post(SportsScoreScrollRunnable(checkedTermPair, fragment))
    }
}
