// Stand-in for the sign-in of the mobile campus site (xxcapp.xidian.edu.cn): its status page, which names the
// student once signed in, the login check against the data file's "xxcapp" account, and logout. The site's other
// pages are the network feature's (XxcNet).
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

object XxcApp : Service {
    override val host = "xxcapp.xidian.edu.cn"

    /** The signed-in sessions (cookie -> student) of each server's run. */
    private val sessions = Collections.synchronizedMap(WeakHashMap<JsonObject, MutableMap<String, String>>())

    override fun handle(call: Call): Reply? {
        val account = call.data["xxcapp"]?.jsonObject ?: return null
        val signedIn = sessions.getOrPut(call.data) { Collections.synchronizedMap(HashMap()) }
        val session = call.cookies["eai-sess"]
        return when (call.path) {
            "/wap/login" -> Reply.html(
                session?.let { signedIn[it] }?.let { "<html><body>欢迎 $it <a href=\"/wap/logout\">退出</a></body></html>" }
                    ?: "<html><body><form action=\"/wap/login/check\" method=\"post\">登录</form></body></html>"
            )
            "/wap/login/check" -> {
                if (call.method != "POST") return Reply.html("Method Not Allowed", 405)
                val username = call.param("username").orEmpty()
                if (username != account.text("username") || call.param("password") != account.text("password")) {
                    Reply.json("{\"e\":1,\"m\":\"账号或密码错误\",\"d\":{}}")
                } else {
                    val id = UUID.randomUUID().toString()
                    signedIn[id] = username
                    Reply.json("{\"e\":0,\"m\":\"操作成功\",\"d\":{}}").cookie("eai-sess", id)
                }
            }
            "/wap/logout" -> {
                session?.let { signedIn.remove(it) }
                Reply.json("{\"e\":0,\"m\":\"已退出\",\"d\":{}}").header("Set-Cookie", "eai-sess=; Path=/; Max-Age=0")
            }
            else -> null
        }
    }

    private fun JsonObject.text(key: String) = get(key)!!.jsonPrimitive.content
}
