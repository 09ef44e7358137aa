// Stand-in for the empty classroom queries of the campus portal (ehall, jwapp/sys/kxjas): the buildings, the teaching
// week and weekday of a date in a term, and the rooms of a building with the sections they are taken in a week's day,
// filtered by room code or name, from the data file's ehall.classrooms part, in the ehall session.
package campus

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Data: ehall.classrooms = { term: "year-year-n", start: first day of the term (yyyy-MM-dd), buildings: [{JXLDM,
 * JXLMC}], rooms: [{JXLDM, JASDM, JASMC, LC, taken: [{week, day, sections: [1..10]}]}] }.
 */
object EhallClassrooms : Service {
    override val host = EhallSession.HOST

    private const val BASE = "/jwapp/sys/kxjas/modules/kxjas/"

    override fun handle(call: Call): Reply? {
        if (!call.path.startsWith(BASE)) return null
        EhallSession.check(call)?.let { return it }
        val data = call.data["ehall"]!!.jsonObject["classrooms"]!!.jsonObject
        return when (call.path.removePrefix(BASE)) {
            "jxlcx.do" -> datas("jxlcx", buildJsonObject { put("rows", data["buildings"]!!) })
            "rqzhzcjc.do" -> weekOf(data, call)
            "cxjsqk.do" -> rooms(data, call)
            else -> null
        }
    }

    /** The teaching week and weekday (Monday 1) of the date RQ in term XN-XQ. */
    private fun weekOf(data: JsonObject, call: Call): Reply {
        if ("${call.param("XN")}-${call.param("XQ")}" != data.text("term")) return Reply.json("{\"code\":\"1\",\"msg\":\"学期不存在\"}")
        val date = try {
            LocalDate.parse(call.param("RQ").orEmpty(), DateTimeFormatter.ofPattern("yyyy-M-d"))
        } catch (e: Exception) {
            return Reply.json("{\"code\":\"1\",\"msg\":\"日期格式错误\"}")
        }
        val week = ChronoUnit.DAYS.between(LocalDate.parse(data.text("start")), date) / 7 + 1
        return datas("rqzhzcjc", buildJsonObject { put("ZC", week); put("XQJ", date.dayOfWeek.value) })
    }

    /** The rooms of the building the query setting names (and whose code or name holds its text), in week ZC, day XQ. */
    private fun rooms(data: JsonObject, call: Call): Reply {
        val filters = Json.parseToJsonElement(call.param("querySetting") ?: "[]").jsonArray
        val building = filters.firstOrNull { it is JsonObject && it.text("name") == "JXLDM" }?.jsonObject?.text("value")
        // the nested group: room code or room name containing the text
        val text = filters.filterIsInstance<JsonArray>().firstOrNull()?.firstOrNull()?.jsonObject?.text("value")
        val week = call.param("ZC")?.toIntOrNull()
        val day = call.param("XQ")?.toIntOrNull()?.takeIf { it in 1..7 }
        val rows = if (call.param("XNXQDM") != data.text("term") || building == null || week == null || day == null) emptyList() else
            data["rooms"]!!.jsonArray.map { it.jsonObject }
                .filter { it.text("JXLDM") == building && (text == null || text in it.text("JASDM") || text in it.text("JASMC")) }
                .sortedWith(compareBy({ it["LC"]!!.jsonPrimitive.int }, { it.text("JASMC") }))
                .map { room ->
                    val taken = room["taken"]!!.jsonArray.map { it.jsonObject }
                        .filter { it["week"]!!.jsonPrimitive.int == week && it["day"]!!.jsonPrimitive.int == day }
                        .flatMap { it["sections"]!!.jsonArray.map { s -> s.jsonPrimitive.int } }
                    buildJsonObject {
                        put("JASDM", room.text("JASDM")); put("JASMC", room.text("JASMC")); put("LC", room["LC"]!!)
                        (1..10).forEach { put("JC$it", if (it in taken) "1" else "0") }
                    }
                }
        return datas("cxjsqk", buildJsonObject { put("totalSize", rows.size); put("rows", JsonArray(rows)) })
    }

    private fun datas(name: String, value: JsonElement) =
        Reply.json(buildJsonObject { put("code", 0); put("datas", buildJsonObject { put(name, value) }) }.toString())

    private fun JsonElement.text(key: String) = (this as JsonObject)[key]?.jsonPrimitive?.content.orEmpty()
}
