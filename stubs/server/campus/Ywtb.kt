// Stand-in for the one-stop service portal (ywtb.xidian.edu.cn): the address the client's request comes from,
// as the data file's "ywtb" part gives it (a 10.x address is inside the campus network), or as a test moves it.
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.Collections
import java.util.WeakHashMap

object Ywtb : Service {
    override val host = "ywtb.xidian.edu.cn"

    /** The address each run's client connects from, where a test has moved it (null: the data file's). */
    private val moved = Collections.synchronizedMap(WeakHashMap<JsonObject, String>())

    fun connectFrom(data: JsonObject, address: String?) {
        if (address == null) moved.remove(data) else moved[data] = address
    }

    override fun handle(call: Call): Reply? {
        val data = call.data["ywtb"]?.jsonObject ?: return null
        if (call.path != "/portal/clientIp") return null
        return Reply.json(buildJsonObject {
            put("errCode", "0")
            put("errMsg", "")
            put("data", moved[call.data] ?: data["clientIp"]!!.jsonPrimitive.content)
            put("error", "")
        }.toString())
    }
}
