/*
 * Wraps the rank query in a cold flow that emits a loading state, then either one display entry
 * built from the first rank row or an error state holding the caught throwable.
 */
package com.lorratix.myxdu.repository

import app.course.model.ScoreStatistics as ScoreStatistics2
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.flow

fun getScoreRank(
    studentId: String,
    classId: String,
    term: String,
    courseId: String?,
    scopeId: String,
) = flow {
    emit(Resource.loading())
    emit(
        try {
            val response =
                Api.ehallScoreApi.queryScoreRank(
                    studentId,
                    classId,
                    term,
                    courseId,
                    scopeId
                )
            // An empty row list gives success with null data. Otherwise only row 0 is read, with
            // an empty label and the value formatted as rank over class size, so a rank of 3 among
            // 120 students shows as "3 / 120".
            Resource.success(
                if (response.data.allRank.rows.isEmpty()) null else
                    ScoreStatistics2(
                        "", "${response.data.allRank.rows[0].rank} / ${
                            response.data
                                .allRank.rows[0].totalStudentsCount
                        }"
                    )
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            Resource.error<ScoreStatistics2>(null, t)
        }
    )
}
