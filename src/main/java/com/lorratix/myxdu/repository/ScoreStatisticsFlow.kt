/*
 * Turns the statistics query into a cold flow that emits a loading state, then either three
 * labelled entries for the lowest, average and highest score of the first row, or an error state
 * holding the caught throwable.
 */
package com.lorratix.myxdu.repository

import app.course.model.ScoreStatistics as ScoreStatistics2
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.flow

fun getScoreStatistics(
    classId: String,
    term: String,
    courseId: String?,
    scopeId: String,
) = flow {
    emit(Resource.loading())
    emit(
        try {
            // Only the first row of allStatistics is read below, and any further rows are ignored.
            val response =
                Api.ehallScoreApi.queryScoreStatistics(
                    classId,
                    term,
                    courseId,
                    scopeId
                )
            // Empty rows give success with null data. Each entry uses the server's preformatted
            // string and formats the numeric score to one decimal only when that string is null,
            // so 78.46 shows as "78.5".
            Resource.success(
                if (response.data.allStatistics.rows.isEmpty()) null else
                    listOf(
                        ScoreStatistics2(
                            "最低成绩",
                            (response.data.allStatistics.rows[0].lowestScoreString
                                ?: String.format(
                                    "%.1f",
                                    response.data.allStatistics.rows[0].lowestScore
                                ))
                        ),
                        ScoreStatistics2(
                            "平均成绩",
                            (response.data.allStatistics.rows[0].averageScoreString
                                ?: String.format(
                                    "%.1f",
                                    response.data.allStatistics.rows[0].averageScore
                                ))),
                        ScoreStatistics2(
                            "最高成绩",
                            (response.data.allStatistics.rows[0].highestScoreString
                                ?: String.format("%.1f", response.data.allStatistics.rows[0].highestScore)))
                    )
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            Resource.error<List<ScoreStatistics2>>(null, t)
        }
    )
}
