/*
 * Requests the score distribution for the fragment's course score. With queryType "02", the
 * literal "*" replaces the course id and courseType is sent. Any other type sends the real
 * courseId with a null course type.
 */
package com.lorratix.myxdu.fragment

import android.view.View

class ScoreDownloadClickListener(
    private val fragment: ScoreStatisticsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            viewModel.loadScoreDistribution(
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
