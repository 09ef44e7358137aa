// Stand-in for the library app's CAS entry (mgce.natapp4.cc): sends the student to the ids sign-in and, back with
// a ticket, hands out the library account's id and a token for the library API (none for an account not yet
// activated), from the data file's "library" part.
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.URLEncoder
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

object LibraryCas : Service {
    override val host = "mgce.natapp4.cc"
    private const val SERVICE = "http://mgce.natapp4.cc/api/index/casLoginDo.html?libraryId=5&source=xdbb"

    /** The token last handed out in each server's run. */
    private val tokens = Collections.synchronizedMap(WeakHashMap<JsonObject, String>())

    /** Whether [token] is the one handed out in the run of [call]. */
    fun isToken(call: Call, token: String?) = token != null && tokens[call.data] == token

    override fun handle(call: Call): Reply? {
        val account = call.data["library"]?.jsonObject?.get("account")?.jsonObject ?: return null
        if (call.path != "/api/index/casLoginDo.html") return null
        val ticket = call.param("ticket")
            ?: return Reply.redirect("https://ids.xidian.edu.cn/authserver/login?service=" + URLEncoder.encode(SERVICE, "UTF-8"))
        if (casUser(call, ticket, SERVICE) != account["cardNumber"]!!.jsonPrimitive.content) {
            return Reply.html("<html>认证失败</html>", 401)
        }
        val token = if (account["active"]!!.jsonPrimitive.boolean) UUID.randomUUID().toString().also { tokens[call.data] = it } else null
        return Reply.html(
            "<html><script>var user = {data:{\"id\":${account["id"]!!.jsonPrimitive.content}," +
                "\"token\":${token?.let { "\"$it\"" } ?: "null"}}};</script></html>"
        )
    }
}
