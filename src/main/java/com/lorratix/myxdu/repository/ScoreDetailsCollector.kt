/*
 * Fetches a student's score breakdown for a class and term and turns its formula and detail
 * strings into a list of ScoreComponent. Loading is emitted first, and the request and parsing run
 * in runCatching so that any failure becomes one error emission. Weights are parsed from the
 * formula string into an insertion-ordered map. Scores from the detail string then fill that map
 * or add new entries with weight 0.0.
 */
package com.lorratix.myxdu.repository

import app.course.model.ScoreComponent
import app.course.model.ScoreComponentWithoutName
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.ehall.NormalScoreDetailsResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<List<ScoreComponent>>>.collectScoreDetails(
    classId: String,
    username: String,
    term: String
) {
    emit(Resource.loading())
    val response = runCatching {
        if (classId.isEmpty()) {
            // An empty classId emits success with an empty list and makes no request.
            return@runCatching emptyList<ScoreComponent>()
        }
        val responseResource = Api.ehallScoreApi.queryNormalScoreDetails(classId, username, term, "1")
        // If the data is not a NormalScoreDetailsResponse, the cast throws and the result is an
        // error; only the first row is used.
        val response = responseResource.data as NormalScoreDetailsResponse
        val oneDetails = response.allDetails.rows[0]
        val classScoreComponents = oneDetails.scoreComponents
        val classScoreDetails = oneDetails.scoreDetails
        if (classScoreComponents == null && classScoreDetails == null)
            // When both strings are null, the result is success with null data, which differs from
            // an empty list.
            return@runCatching null
        val details = mutableMapOf<String, ScoreComponentWithoutName>()
        if (classScoreComponents != null) {
            // For example, "总评成绩 = 平时成绩*30 + 期末成绩*70" becomes the lines "平时成绩*30" and "期末成绩*70",
            // which give a weight of 30.0 for 平时成绩.
            val componentString = classScoreComponents
                .replace("总评成绩 = ", "")
                .replace(" + ", "\n")
            if (componentString.isNotEmpty()) {
                val components = componentString.split("\n")
                for (component in components) {
                    // The text after the first "*" must parse as a Double or a
                    // NumberFormatException becomes an error; zero weights are left out.
                    val theCurrentPercent = component.split("*")[1]
                    if (theCurrentPercent.toDouble() != 0.0) {
                        details[component.split("*")[0]] = ScoreComponentWithoutName(theCurrentPercent.toDouble(), null)
                    }
                }
            }
        }
        if (classScoreDetails != null) {
            // For example, "卷面成绩:20,平时成绩:90" becomes the lines "卷面成绩: 20" and "平时成绩: 90" for the
            // ": " split below.
            val detailString = classScoreDetails
                .replace(",", "\n").replace(":", ": ")
            if (detailString.isNotEmpty()) {
                val components = detailString.split("\n")
                for (component in components) {
                    // 项目总成绩：比如：卷面成绩
                    // component 形如 卷面成绩: 20
                    val name = component.split(": ")[0]
                    // A name without a parsed weight is added with percent 0.0.
                    if (details[name] == null) {
                        details[name] = ScoreComponentWithoutName(
                            percent = 0.0,
                            score = component.split(": ")[1]
                        )
                    } else {
                        details[name]!!.score = component.split(": ")[1]
                    }
                }
            }
        }
        // Missing scores become empty strings in the returned components.
        return@runCatching details.map { ScoreComponent(it.key, it.value.percent, it.value.score ?: "") }
    }
    emit(response.fold(
        onSuccess = { Resource.success(it) },
        onFailure = {
            it.printStackTrace()
            Resource.error(null, it)
        }
    ))
}
