// Stand-in for the jinrishici poem service (v2.jinrishici.com): a token for a new user, and a poem line for a
// request carrying a token it handed out, from the data file's "hitokoto" part ("poems").
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

object Jinrishici : Service {
    override val host = "v2.jinrishici.com"

    /** The tokens handed out in each server's run. */
    private val tokens = Collections.synchronizedMap(WeakHashMap<JsonObject, MutableSet<String>>())

    override fun handle(call: Call): Reply? {
        val poems = call.data["hitokoto"]?.jsonObject?.get("poems")?.jsonArray ?: return null
        val issued = tokens.getOrPut(call.data) { Collections.synchronizedSet(mutableSetOf()) }
        return when (call.path) {
            "/token" -> {
                val token = UUID.randomUUID().toString().also { issued += it }
                Reply.json(buildJsonObject { put("status", "success"); put("data", token) }.toString())
            }
            "/sentence" ->
                if (call.headers["x-user-token"] !in issued) {
                    Reply.json(buildJsonObject { put("status", "error"); put("errCode", 4001); put("errMessage", "Token 无效") }.toString(), 403)
                } else {
                    Reply.json(buildJsonObject { put("status", "success"); put("data", poems.random()) }.toString())
                }
            else -> null
        }
    }
}
