// Stand-in for ehall's timetable app (wdkb): the student's courses of a term, the term's courses without a fixed
// time, and its rearranged (moved, cancelled, made-up) classes, from the data file's "ehall" part (timetable,
// unscheduled, rearranged: rows in the service's own field names, each with its term code XNXQDM).
package campus

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object EhallTimetable : Service {
    override val host = "ehall.xidian.edu.cn"
    private const val BASE = "/jwapp/sys/wdkb/modules/xskcb/"

    /** The data key and the response key of each query. */
    private val QUERIES = mapOf(
        "xsllsykb.do" to ("timetable" to "xsllsykb"),
        "cxxsllsywpk.do" to ("unscheduled" to "cxxsllsywpk"),
        "xsdkkc.do" to ("rearranged" to "xsdkkc"),
    )

    override fun handle(call: Call): Reply? {
        val data = call.data["ehall"]?.jsonObject ?: return null
        // The rearranged-courses screen opens the app by its entry link before asking.
        if (call.path == "/YOUR_EHALL_APP_ID") return EhallSession.check(call) ?: Reply.html("<html>我的课表</html>")
        val (key, responseKey) = QUERIES[call.path.removePrefix(BASE)] ?: return null
        EhallSession.check(call)?.let { return it }
        if (call.method != "POST") return Reply.html("Method Not Allowed", 405)
        val term = call.param("XNXQDM") ?: return Reply.json("""{"code":"1","msg":"缺少学年学期"}""")
        val rows = data[key]?.jsonArray.orEmpty().filter { it.jsonObject["XNXQDM"]?.jsonPrimitive?.content == term }
        return Reply.json(buildJsonObject {
            put("code", 0)
            putJsonObject("datas") { putJsonObject(responseKey) { put("totalSize", rows.size); put("rows", JsonArray(rows)) } }
        }.toString())
    }
}
