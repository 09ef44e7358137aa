// Stand-in for the payment site (payment.xidian.edu.cn): its sign-in by an ids CAS ticket, the electricity
// account and its arrears, and the telecom network account, from the data file's "payment" part.
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.net.URLEncoder
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

object Payment : Service {
    override val host = "payment.xidian.edu.cn"
    private const val SERVICE = "http://payment.xidian.edu.cn/pages/caslogin.jsp"

    /** The runs whose electricity arrears a test has paid. */
    private val paid = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<JsonObject, Boolean>()))

    /** Pays (or, with false, owes again) the electricity arrears of the run serving [data]. */
    fun pay(data: JsonObject, settled: Boolean = true) {
        if (settled) paid += data else paid -= data
    }

    /** The signed-in sessions of each server's run. */
    private val sessions = Collections.synchronizedMap(WeakHashMap<JsonObject, MutableSet<String>>())

    override fun handle(call: Call): Reply? {
        val data = call.data["payment"]?.jsonObject ?: return null
        val signedIn = sessions.getOrPut(call.data) { Collections.synchronizedSet(mutableSetOf()) }
        if (call.path == "/pages/caslogin.jsp") {
            val ticket = call.param("ticket")
                ?: return Reply.redirect("https://ids.xidian.edu.cn/authserver/login?service=" + URLEncoder.encode(SERVICE, "UTF-8"))
            casUser(call, ticket, SERVICE) ?: return Reply.html("<html>认证失败</html>", 401)
            val session = UUID.randomUUID().toString()
            signedIn += session
            return Reply.html("""<script>window.location.href="http://payment.xidian.edu.cn/NetWorkUI/showPublic";</script>""")
                .cookie("JSESSIONID", session)
        }
        if (!call.path.startsWith("/NetWorkUI/")) return null
        val session = call.cookies["JSESSIONID"]
        if (session == null || session !in signedIn) {
            return if (call.method == "GET") Reply.html("<html><a href=\"/pages/caslogin.jsp\">登录</a></html>")
            else failure("会话已失效，请重新登录")
        }
        val account = data["electricity"]!!.jsonObject
        return when (call.path.removePrefix("/NetWorkUI/")) {
            "showPublic" -> Reply.html("<html>欢迎 <a href=\"/NetWorkUI/logout\">退出</a></html>")
            "checkUserInfo" ->
                if (call.param("factorycode") != "E003") failure("缴费项目错误")
                else if (call.param("p_Userid") != account.text("account") || call.param("p_Password") != account.text("password"))
                    failure("用户名或密码错误")
                else Reply.json(buildJsonObject {
                    put("returncode", "SUCCESS")
                    put("returnmsg", "")
                    put("liveid", account.text("liveid"))
                    put("roomList", account["roomList"]!!)
                    put("userName", account.text("userName"))
                }.toString())
            "getOwefeeInfo" -> {
                val room = account["roomList"]!!.jsonArray.first().jsonPrimitive.content.substringBefore('@')
                val owed = call.param("addressid") == room && call.param("liveid") == account.text("liveid") && call.data !in paid
                Reply.json(buildJsonObject { put("dueTotal", if (owed) account["dueTotal"]!!.jsonPrimitive.content.toDouble() else 0.0) }.toString())
            }
            "queryCTNetUserInfo" -> {
                val info = data["telecom"]!!.jsonObject[call.param("netNo").orEmpty()]
                if (call.param("factorycode") != "N026" || info == null) failure("未查询到该宽带账号")
                else Reply.json(buildJsonObject {
                    put("returncode", "SUCCESS")
                    put("returnmsg", "")
                    put("data", info)
                }.toString())
            }
            else -> Reply.html("Not Found", 404)
        }
    }

    private fun failure(message: String) = Reply.json(buildJsonObject {
        put("returncode", "FAIL")
        put("returnmsg", message)
        put("liveid", "")
        put("roomList", kotlinx.serialization.json.JsonArray(emptyList()))
        put("userName", "")
    }.toString())

    private fun JsonObject.text(key: String) = get(key)!!.jsonPrimitive.content
}

/**
 * The student a CAS ticket was issued to for [service], asked of the ids stand-in the way a CAS client asks
 * (serviceValidate); null when ids does not know the ticket.
 */
internal fun casUser(call: Call, ticket: String, service: String): String? {
    val validate = Call(
        "GET", "ids.xidian.edu.cn", "/authserver/serviceValidate", mapOf("ticket" to ticket, "service" to service),
        emptyMap(), emptyMap(), "", call.data
    )
    val answer = CampusServer.SERVICES.filter { it.host == validate.host }.firstNotNullOfOrNull { it.handle(validate) }
        ?: return null
    return Regex("<cas:user>(.*?)</cas:user>").find(answer.body.toString(Charsets.UTF_8))?.groupValues?.get(1)
}
