/*
 * Builds a cold flow that first emits a loading state and then exactly one final result from the
 * score distribution query.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.ehall.ScoreDistribution
import kotlinx.coroutines.flow.flow

fun getScoreDistribution(
    classId: String,
    term: String,
    courseId: String?,
    scopeId: String,
) = flow {
    emit(Resource.loading())
    emit(
        try {
            val response = Api.ehallScoreApi.queryScoreDistribution(classId, term, courseId, scopeId, "+DJDM")
            Resource.success(response.data.allDistribution.rows)
        } catch (t: Throwable) {
            t.printStackTrace()
            // Any throwable from the request or from reading the nested rows is caught, so
            // collectors get an error state with null data instead of an exception.
            Resource.error<List<ScoreDistribution>>(null, t)
        }
    )
}
