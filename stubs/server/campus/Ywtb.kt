// Stand-in for the one-stop service portal (ywtb.xidian.edu.cn): the address the client's request comes from,
// as the data file's "ywtb" part gives it (a 10.x address is inside the campus network).
package campus

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object Ywtb : Service {
    override val host = "ywtb.xidian.edu.cn"

    override fun handle(call: Call): Reply? {
        val data = call.data["ywtb"]?.jsonObject ?: return null
        if (call.path != "/portal/clientIp") return null
        return Reply.json(buildJsonObject {
            put("errCode", "0")
            put("errMsg", "")
            put("data", data["clientIp"]!!.jsonPrimitive.content)
            put("error", "")
        }.toString())
    }
}
