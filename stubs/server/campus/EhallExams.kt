// Stand-in for ehall's exam schedule app (studentWdksapApp): the student's exams of a term, latest first, from the
// data file's "ehall" part (exams: rows in the service's own field names, each with its term code XNXQDM). An exam's
// day may be written relative to the day of the run, "{today}", "{today+3}", "{today-20}", so that the data's
// finished and coming exams stay so.
package campus

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.time.LocalDate

object EhallExams : Service {
    override val host = "ehall.xidian.edu.cn"

    override fun handle(call: Call): Reply? {
        val data = call.data["ehall"]?.jsonObject ?: return null
        if (call.path != "/jwapp/sys/studentWdksapApp/modules/wdksap/wdksap.do") return null
        EhallSession.check(call)?.let { return it }
        if (call.method != "POST") return Reply.html("Method Not Allowed", 405)
        val term = call.param("XNXQDM") ?: return Reply.json("""{"code":"1","msg":"缺少学年学期"}""")
        // "-KSRQ,-KSSJMS": by date, then time, latest first; the time text starts with the date.
        val rows = data["exams"]?.jsonArray.orEmpty()
            .filter { it.jsonObject["XNXQDM"]?.jsonPrimitive?.content == term }
            .map { row -> JsonObject(row.jsonObject.mapValues { (_, value) -> dated(value) }) }
            .sortedByDescending { it.jsonObject["KSSJMS"]?.jsonPrimitive?.content.orEmpty() }
        return Reply.json(buildJsonObject {
            put("code", 0)
            putJsonObject("datas") { putJsonObject("wdksap") { put("totalSize", rows.size); put("rows", JsonArray(rows)) } }
        }.toString())
    }

    private val RELATIVE_DAY = Regex("""\{today([+-]\d+)?}""")

    private fun dated(value: JsonElement): JsonElement =
        if (value !is JsonPrimitive || !value.isString) value
        else JsonPrimitive(RELATIVE_DAY.replace(value.content) {
            LocalDate.now().plusDays(it.groupValues[1].ifEmpty { "0" }.toLong()).toString()
        })
}
