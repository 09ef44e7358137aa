/*
 * Loads score statistics for the shown course score, shaping the arguments by queryType. For "02"
 * the course id becomes the literal "*" and courseType is included. Otherwise courseId is sent and
 * the type is null.
 */
package com.lorratix.myxdu.fragment

import android.view.View

class ScoreFetchClickListener(
    private val fragment: ScoreStatisticsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            viewModel.loadScoreStatistics(
                when (queryType) {
                    "02" -> "*"
                    else -> courseScore.courseId
                },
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
