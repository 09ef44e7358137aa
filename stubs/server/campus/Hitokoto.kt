// Stand-in for the hitokoto quote service (v1.hitokoto.cn): a quote of the asked category (c = a..d), from the data
// file's "hitokoto" part ("quotes").
package campus

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object Hitokoto : Service {
    override val host = "v1.hitokoto.cn"

    override fun handle(call: Call): Reply? {
        if (call.path != "/") return null
        val quotes = call.data["hitokoto"]?.jsonObject?.get("quotes")?.jsonArray ?: return null
        val category = call.param("c")
        // Any category, as the service does, when none is asked for.
        val matching = quotes.filter { category == null || it.jsonObject["type"]!!.jsonPrimitive.content == category }
        if (matching.isEmpty()) return Reply.json("""{"status":404,"message":"没有找到这个分类的句子"}""", 404)
        return Reply.json(matching.random().toString())
    }
}
