/*
 * Fetches a class's score weights from the ehall score API and merges them with "name: score"
 * strings into a list of ScoreComponent, emitted as a Resource. It emits loading first, then runs
 * the request and parsing inside runCatching. Weights go into an insertion-ordered map keyed by
 * component name, and the scores are then laid over that map. Any exception becomes a single error
 * emission, so the flow always ends with exactly one success or error after loading.
 */
package com.lorratix.myxdu.repository

import app.course.model.ScoreComponent
import app.course.model.ScoreComponentWithoutName
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.InvalidJsonException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

suspend fun FlowCollector<Resource<List<ScoreComponent>>>.collectScoreComponentsForFirstTerm(
    classId: String,
    scoreComponentDetails: List<String>
) {
    emit(Resource.loading())
    val response = runCatching {
        if (classId.isEmpty()) {
            // An empty classId skips the request and emits success with an empty list.
            return@runCatching emptyList<ScoreComponent>()
        }
        val responseContent: String = Api.ehallScoreApi.queryClassInfo(classId, "0")
        // A non-JSON body throws here and is emitted as an error rather than parsed.
        if (!responseContent.isJson()) {
            throw InvalidJsonException(responseContent)
        }
        // Only the first row is read; a missing key throws from !!, and an empty rows array throws
        // on index 0, so both end as errors.
        val classInfoRaw = MyXdu.jsonConverter
            .parseToJsonElement(responseContent)
            .jsonObject["datas"]!!.jsonObject["jxblrcjxs"]!!
            .jsonObject["rows"]!!.jsonArray[0].jsonObject
        val details = mutableMapOf<String, ScoreComponentWithoutName>()
        // 过程成绩
        for (i in 1..10) {
            // Weights are looked up as QTCJ1XS through QTCJ10XS; a missing, non-numeric or zero
            // weight skips that slot.
            val percent = classInfoRaw["QTCJ${i}XS"]?.jsonPrimitive?.doubleOrNull

            if (percent == null || percent == 0.0) continue
            details["过程成绩 $i"] = ScoreComponentWithoutName(percent, null)
        }
        // 平时成绩
        val pscjxs = classInfoRaw["PSCJXS"]?.jsonPrimitive?.doubleOrNull
        if (pscjxs != null && pscjxs != 0.0) {
            details["平时成绩"] = ScoreComponentWithoutName(pscjxs, null)
        }
        // 期中成绩
        val qzcjxs = classInfoRaw["QZCJXS"]?.jsonPrimitive?.doubleOrNull
        if (qzcjxs != null && qzcjxs != 0.0) {
            details["期中成绩"] = ScoreComponentWithoutName(qzcjxs, null)
        }
        // 实验成绩
        val sycjxs = classInfoRaw["SYCJXS"]?.jsonPrimitive?.doubleOrNull
        if (sycjxs != null && sycjxs != 0.0) {
            details["实验成绩"] = ScoreComponentWithoutName(sycjxs, null)
        }
        // 实践成绩
        val sjcjxs = classInfoRaw["SJCJXS"]?.jsonPrimitive?.doubleOrNull
        if (sjcjxs != null && sjcjxs != 0.0) {
            details["实践成绩"] = ScoreComponentWithoutName(sjcjxs, null)
        }
        // 期末成绩
        val qmcjxs = classInfoRaw["QMCJXS"]?.jsonPrimitive?.doubleOrNull
        if (qmcjxs != null && qmcjxs != 0.0) {
            details["期末成绩"] = ScoreComponentWithoutName(qmcjxs, null)
        }

        // Each entry is split on ": ", so "卷面成绩: 20" with no matching weight becomes percent 0.0
        // and score "20"; a matching name only gets its score set; an entry without ": " throws
        // and becomes an error.
        for (detail in scoreComponentDetails) {
            val name = detail.split(": ")[0]
            if (details[name] == null) {
                details[name] = ScoreComponentWithoutName(0.0, detail.split(": ")[1])
            } else {
                details[name]!!.score = detail.split(": ")[1]
            }
        }
        // Components that never received a score get an empty string, and list order follows the
        // map: weights first, then names added from the details.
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
