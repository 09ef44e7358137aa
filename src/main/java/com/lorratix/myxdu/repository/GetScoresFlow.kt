/*
 * Requests course scores for one term and emits them on the receiving collector as Resources:
 * first loading, then either success with the mapped list or error with a null value. The term
 * goes into a filter string sent to the score API. The reply must be JSON, and its
 * datas.xscjcx.rows array is mapped row by row to CourseScore. Any exception thrown by the
 * request, the parsing or the mapping ends in the error branch.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.InvalidJsonException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.course.model.CourseScore

suspend fun FlowCollector<Resource<List<CourseScore>>>.emitScores(term: String) {
    emit(Resource.loading())
    runCatching {
        // The first filter condition matches the given term, and the second is a fixed condition
        // with value 1.
        val params = """[{"name":"XNXQDM","value":"$term","linkOpt":"and","builder":"m_value_equal"},{"name":"SFYX","caption":"是否有效","linkOpt":"AND","builderList":"cbl_m_List","builder":"m_value_equal","value":"1","value_display":"是"}]"""
        val response = Api.ehallScoreApi.queryScores(params)
        // Reject a response that does not parse as JSON
        val isJson = try {
            // Text is parsed only when it begins with a brace or a bracket. Anything else counts
            // as not JSON and is never parsed.
            if (response.startsWith("{") || response.startsWith("[")) {
                Json.parseToJsonElement(response)
                true
            } else false
        } catch (e: SerializationException) {
            false
        }
        if (!isJson) throw InvalidJsonException(response)
        // Each !! turns a missing datas, xscjcx or rows key into an exception, which goes to the
        // error branch. An empty rows array gives success with an empty list.
        Json.parseToJsonElement(response).jsonObject["datas"]!!.jsonObject["xscjcx"]!!.jsonObject["rows"]!!.jsonArray
            .map { element ->
                val row = element.jsonObject
                // -1.0 stands for a missing or non-numeric total score
                val totalScore = row["ZCJ"]?.jsonPrimitive?.doubleOrNull ?: -1.0
                // This is read without a fallback, so one row that lacks DJCJLXDM fails the whole
                // list.
                val scoreType = row["DJCJLXDM"]!!.jsonPrimitive.content
                val partialScores = mutableListOf<String>().apply {
                    for (i in 1..10) {
                        // A slot counts only when its raw value is present and not JSON null. The
                        // text shown is then taken from its _DISPLAY field.
                        if (row["QTCJ$i"]?.jsonPrimitive?.contentOrNull != null)
                            add(
                                "过程成绩 $i: ${row["QTCJ${i}_DISPLAY"]!!.jsonPrimitive.content}"
                            )
                    }
                    // The fixed component scores follow the numbered ones in this order, under the
                    // same presence rule.
                    if (row["PSCJ"]?.jsonPrimitive?.contentOrNull != null)
                        add("平时成绩: ${row["PSCJ_DISPLAY"]!!.jsonPrimitive.content}")
                    if (row["QZCJ"]?.jsonPrimitive?.contentOrNull != null)
                        add("期中成绩: ${row["QZCJ_DISPLAY"]!!.jsonPrimitive.content}")
                    if (row["SYCJ"]?.jsonPrimitive?.contentOrNull != null)
                        add("实验成绩: ${row["SYCJ_DISPLAY"]!!.jsonPrimitive.content}")
                    if (row["SJCJ"]?.jsonPrimitive?.contentOrNull != null)
                        add("实践成绩: ${row["SJCJ_DISPLAY"]!!.jsonPrimitive.content}")
                    if (row["QMCJ"]?.jsonPrimitive?.contentOrNull != null)
                        add("期末成绩: ${row["QMCJ_DISPLAY"]!!.jsonPrimitive.content}")
                }
                with(row) {
                    // A missing credit becomes -1.0, and a missing gpa, class id or course id
                    // becomes an empty string. scoreDetails is null, not an empty list, when there
                    // are no component scores.
                    CourseScore(
                        name = this["KCM"]!!.jsonPrimitive.content,
                        type = this["KCXZDM_DISPLAY"]!!.jsonPrimitive.content,
                        score = if (totalScore != -1.0) {
                            // Type 100 prints the total rounded to a whole number, so 86.5 gives
                            // "87". Other types show the DJCJMC text.
                            if (scoreType == "100") String.format("%.0f", totalScore)
                            else this["DJCJMC"]!!.jsonPrimitive.content
                        } else "",
                        credit = this["XF"]?.jsonPrimitive?.doubleOrNull ?: -1.0,
                        gpa = this["XFJD"]?.jsonPrimitive?.contentOrNull ?: "",
                        classId = this["JXBID"]?.jsonPrimitive?.contentOrNull ?: "",
                        courseId = this["KCH"]?.jsonPrimitive?.contentOrNull ?: "",
                        term = term,
                        studentId = this["XH"]!!.jsonPrimitive.content,
                        scoreDetails =
                        if (partialScores.isEmpty()) null else partialScores,
                        retakeType = this["CXCKDM_DISPLAY"]?.jsonPrimitive?.contentOrNull
                    )
                }
            }
    }.onSuccess {
        emit(Resource.success(it))
    }.onFailure {
        // The failure is printed, then emitted with a null value, so collectors receive only the
        // throwable.
        it.printStackTrace()
        emit(Resource.error(null, it))
    }
}
