// Stand-in for the score queries of the campus portal (ehall, jwapp/sys/cjcx): the student's scores
// per term, the term list, a course's score components and class weights, and the class (or
// grade) rank, statistics and distribution, which it computes from the class lists in the data.
package campus

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Data: ehall.scores = { terms: [term code...], rows: [score row of the student...],
 * details: {class id: {GCXKHLRCJGS, KCGCXKHLRCJ}}, classes: {class id: {weights: {...}, course,
 * term, students: [{XH, ZCJ}]}} }.
 */
object EhallScores : Service {
    override val host = "ehall.xidian.edu.cn"

    private const val BASE = "/jwapp/sys/cjcx/modules/cjcx/"

    /** The grade bands of the distribution, best first: name, lowest score. */
    private val BANDS = listOf("优秀" to 90.0, "良好" to 80.0, "中等" to 70.0, "及格" to 60.0, "不及格" to 0.0)

    override fun handle(call: Call): Reply? {
        if (!call.path.startsWith(BASE)) return null
        val endpoint = call.path.removePrefix(BASE)
        EhallSession.check(call)?.let { return it }
        val scores = call.data["ehall"]!!.jsonObject["scores"]!!.jsonObject
        return when (endpoint) {
            "xscjcx.do" -> scoresOfTerm(scores, call.param("querySetting") ?: return badRequest())
            "xnxqcx.do" -> datas("xnxqcx", scores["terms"]!!.jsonArray.map { buildJsonObject { put("DM", it) } })
            "cxkckgcxlrcj.do" -> details(scores, call)
            "jxblrcjxs.do" -> classWeights(scores, call.param("JXBID") ?: return badRequest())
            "jxbxspmcx.do", "jxbcjtjcx.do", "jxbcjfbcx.do" -> classFigures(scores, endpoint, call)
            else -> null
        }
    }

    /** The valid scores of the term the query setting names, the way the portal filters them. */
    private fun scoresOfTerm(scores: JsonObject, querySetting: String): Reply {
        val filters = Json.parseToJsonElement(querySetting).jsonArray.map { it.jsonObject }
        val term = filters.firstOrNull { it.string("name") == "XNXQDM" }?.string("value") ?: return badRequest()
        val valid = filters.firstOrNull { it.string("name") == "SFYX" }?.string("value")
        val rows = scores["rows"]!!.jsonArray.map { it.jsonObject }
            .filter { it.string("XNXQDM") == term && (valid == null || it.string("SFYX") == valid) }
        return Reply.json(buildJsonObject { put("datas", buildJsonObject { put("xscjcx", rowsOf(rows)) }) }.toString())
    }

    /** A course's weights formula and component scores, for the student that asks only; empty fields where the class has none. */
    private fun details(scores: JsonObject, call: Call): Reply {
        val classId = call.param("JXBID") ?: return badRequest()
        val own = scores["rows"]!!.jsonArray.map { it.jsonObject }
            .any { it.string("JXBID") == classId && it.string("XH") == call.param("XH") && it.string("XNXQDM") == call.param("XNXQDM") }
        val row = (scores["details"]?.jsonObject?.get(classId)?.jsonObject ?: JsonObject(emptyMap())).takeIf { own }
        return datas("cxkckgcxlrcj", listOfNotNull(row))
    }

    /** The weights of a class's score components. */
    private fun classWeights(scores: JsonObject, classId: String): Reply {
        val weights = classOf(scores, classId)?.get("weights")?.jsonObject ?: return datas("jxblrcjxs", emptyList())
        return Reply.json(buildJsonObject {
            put("datas", buildJsonObject { put("jxblrcjxs", rowsOf(listOf(weights))) })
        }.toString())
    }

    /** Rank, statistics or distribution over a class ("01") or every class of the course ("02"). */
    private fun classFigures(scores: JsonObject, endpoint: String, call: Call): Reply {
        val term = call.param("XNXQDM") ?: return badRequest()
        val classes = scores["classes"]!!.jsonObject.values.map { it.jsonObject }.filter { it.string("term") == term }
        val scope = when (call.param("TJLX")) {
            "01" -> listOfNotNull(classOf(scores, call.param("JXBID") ?: return badRequest())?.takeIf { it.string("term") == term })
            "02" -> classes.filter { it.string("course") == (call.param("KCH") ?: return badRequest()) }
            else -> return badRequest()
        }
        val students = scope.flatMap { it["students"]!!.jsonArray }.map { it.jsonObject }
        val totals = students.map { it["ZCJ"]!!.jsonPrimitive.double }
        return when (endpoint) {
            "jxbxspmcx.do" -> {
                val own = students.firstOrNull { it.string("XH") == call.param("XH") }
                datas("jxbxspmcx", listOfNotNull(own?.let { me ->
                    val score = me["ZCJ"]!!.jsonPrimitive.double
                    buildJsonObject { put("PM", totals.count { it > score } + 1); put("ZRS", totals.size) }
                }))
            }
            "jxbcjtjcx.do" -> datas("jxbcjtjcx", if (totals.isEmpty()) emptyList() else listOf(buildJsonObject {
                put("ZDF", totals.min()); put("ZDFMC", JsonNull)
                put("PJF", totals.average()); put("PJFMC", JsonNull)
                put("ZGF", totals.max()); put("ZGFMC", JsonNull)
            }))
            else -> datas("jxbcjfbcx", if (totals.isEmpty()) emptyList() else BANDS.mapIndexed { i, (name, lowest) ->
                val upper = BANDS.getOrNull(i - 1)?.second ?: Double.MAX_VALUE
                buildJsonObject {
                    put("DJDM", i + 1)
                    put("DJDM_DISPLAY", name)
                    put("DJSL", totals.count { it >= lowest && it < upper })
                }
            })
        }
    }

    private fun classOf(scores: JsonObject, classId: String) = scores["classes"]!!.jsonObject[classId]?.jsonObject

    private fun rowsOf(rows: List<JsonObject>) = buildJsonObject {
        put("totalSize", rows.size)
        put("rows", JsonArray(rows))
    }

    /** The portal's answer: code 0 and the rows under the query's name. */
    private fun datas(name: String, rows: List<JsonObject>) = Reply.json(buildJsonObject {
        put("code", 0)
        put("datas", buildJsonObject { put(name, rowsOf(rows)) })
    }.toString())

    private fun badRequest() = Reply.json("""{"code":-1,"msg":"参数错误"}""", 400)

    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.content
}
