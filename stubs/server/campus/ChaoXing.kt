// Stand-in for ChaoXing's sign-on (sso.chaoxing.com/apis): takes the session handed over by the learning site
// (StudyInXdu) and answers the signed-in user's info, the avatar among it, from the data file's "chaoxing" part.
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

object ChaoXing : Service {
    override val host = "sso.chaoxing.com"

    /** The signed-in sessions of each server's run. */
    private val sessions = Collections.synchronizedMap(WeakHashMap<JsonObject, MutableSet<String>>())

    override fun handle(call: Call): Reply? {
        val data = call.data["chaoxing"]?.jsonObject ?: return null
        val signedIn = sessions.getOrPut(call.data) { Collections.synchronizedSet(mutableSetOf()) }
        return when (call.path) {
            "/apis/login/ydd" -> {
                if (!StudyInXdu.redeem(call, call.param("token"))) return Reply.html("<html>登录已失效</html>", 401)
                val session = UUID.randomUUID().toString()
                signedIn += session
                Reply.html("<html>登录成功</html>").cookie("JSESSIONID", session, "/apis")
            }
            "/apis/login/getUserInfo.do" ->
                if (call.cookies["JSESSIONID"] !in signedIn) Reply.json("""{"result":0,"msg":"请先登录"}""")
                else Reply.json(buildJsonObject {
                    put("result", 1)
                    put("msg", buildJsonObject { put("pic", data["pic"]!!.jsonPrimitive.content) })
                }.toString())
            else -> null
        }
    }
}
