// Stand-in for the campus learning site (xyt.learning.xidian.edu.cn) as far as the app uses it: /ydd/login signs
// the student in through the ids CAS sign-in and hands the session on to ChaoXing (sso.chaoxing.com), whose
// account of the same student ("chaoxing" part of the data file) then answers.
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

object StudyInXdu : Service {
    override val host = "xyt.learning.xidian.edu.cn"
    private const val SERVICE = "http://xyt.learning.xidian.edu.cn/ydd/login"

    /** The one-time hand-over tokens of each server's run, redeemed by ChaoXing. */
    private val handOvers = Collections.synchronizedMap(WeakHashMap<JsonObject, MutableSet<String>>())

    /** Whether [token] was handed over in the run of [call]; each token works once. */
    fun redeem(call: Call, token: String?) = token != null && handOvers[call.data]?.remove(token) == true

    override fun handle(call: Call): Reply? {
        val data = call.data["chaoxing"]?.jsonObject ?: return null
        if (call.path != "/ydd/login") return null
        val ticket = call.param("ticket")
            ?: return Reply.redirect("https://ids.xidian.edu.cn/authserver/login?service=$SERVICE")
        if (casUser(call, ticket, SERVICE) != data["studentId"]!!.jsonPrimitive.content) {
            return Reply.html("<html>认证失败</html>", 401)
        }
        val token = UUID.randomUUID().toString()
        handOvers.getOrPut(call.data) { Collections.synchronizedSet(mutableSetOf()) } += token
        return Reply.redirect("http://sso.chaoxing.com/apis/login/ydd?token=$token")
    }
}
