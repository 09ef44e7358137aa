// Stand-in for the notices of the app's own backend (api.app.example/notice/list), from the data file's "notices"
// part: the notices now published, newest first.
package campus

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

object MyXduNotices : Service {
    override val host = "api.app.example"

    override fun handle(call: Call): Reply? {
        if (call.path != "/notice/list") return null
        val notices = call.data["notices"]?.jsonArray ?: return null
        val published = notices.filter { it.jsonObject["publishedAt"]!!.jsonPrimitive.long <= System.currentTimeMillis() }
            .sortedByDescending { it.jsonObject["publishedAt"]!!.jsonPrimitive.long }
            .map { notice -> JsonObject(notice.jsonObject - "publishedAt") }
        return Reply.json(buildJsonObject {
            put("code", 200)
            put("data", JsonArray(published))
            put("message", "success")
        }.toString())
    }
}
