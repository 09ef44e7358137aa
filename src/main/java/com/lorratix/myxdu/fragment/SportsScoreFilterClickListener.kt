/*
 * Reloads sports scores for the checked term when the filter is clicked.
 */
package com.lorratix.myxdu.fragment

import android.view.View

class SportsScoreFilterClickListener(val fragment: SportsScoreFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val lParam = fragment.getCheckedTermPair()
        // The pair's second element is the term name. A null pair gives a null name, which is then
        // looked up like any other name.
        val fReason = if (lParam != null) lParam.second as String? else null
        // Only the fixed label compared here loads the totals for the user id. Any other name must
        // match an entry in `terms`.
        if (fReason != "四年总分") {
            val actualTerm = fragment.terms.find { it.name == fReason }!!
            fragment.viewModel.loadExamineScores(actualTerm.id)
            return
        }
        fragment.viewModel.loadTotalScores(fragment.getUserId())
    }
}
