/*
 * Asks the viewModel for the rank of this course score. The score, course id and term are always
 * sent, unlike the other score listeners, while courseType goes out only when queryType is "02"
 * and is null otherwise.
 */
package com.lorratix.myxdu.fragment

import android.view.View

class ScoreSearchClickListener(
    private val fragment: ScoreStatisticsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            viewModel.loadScoreRank(
                courseScore.score,
                courseScore.courseId,
                courseScore.term,
                when (queryType) {
                    "02" -> courseScore.courseType
                    else -> null
                },
                queryType
            )
        }
    }

}
