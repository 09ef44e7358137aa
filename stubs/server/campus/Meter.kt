// Stand-in for the electricity meter site at 10.168.55.50:8088 (campus network only): its WAP sign-in with the
// student id and the electricity password, and the table of the student's meters, from the data file's "meter" part.
package campus

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

object Meter : Service {
    override val host = "10.168.55.50:8088"

    /** The sessions of each server's run, and whether each has signed in. */
    private val sessions = Collections.synchronizedMap(WeakHashMap<JsonObject, MutableMap<String, Boolean>>())

    override fun handle(call: Call): Reply? {
        val data = call.data["meter"]?.jsonObject ?: return null
        val known = sessions.getOrPut(call.data) { Collections.synchronizedMap(mutableMapOf()) }
        val session = call.cookies["ASP.NET_SessionId"]
        return when (call.path) {
            "/searchWap/Login.aspx" -> {
                val id = session?.takeIf { it in known } ?: UUID.randomUUID().toString().also { known[it] = false }
                Reply.html("<html><form id=\"form1\"><input id=\"txtName\"/><input id=\"txtPwd\" type=\"password\"/></form></html>")
                    .cookie("ASP.NET_SessionId", id)
            }
            "/ajaxpro/SearchWap_Login,App_Web_fghipt60.ashx" -> {
                if (session == null || session !in known || call.headers["ajaxpro-method"] != "getLoginInput") {
                    return Reply.json("{\"error\":{\"Message\":\"会话无效\"}}")
                }
                val input = Json.parseToJsonElement(call.body).jsonObject
                val ok = input["webName"]?.jsonPrimitive?.content == data.text("account") &&
                    input["webPass"]?.jsonPrimitive?.content == data.text("password")
                known[session] = ok
                Reply.json(if (ok) "\"1\"" else "\"用户名或密码错误\"")
            }
            "/searchWeb/webFrm/met.aspx" -> {
                // Without a signed-in session the page comes back with no meter rows.
                val rows = if (session != null && known[session] == true) {
                    data["meters"]!!.jsonArray.joinToString("") { meter ->
                        val m = meter.jsonObject
                        "<tr onmouseover=\"c=this.style.backgroundColor\"><td>${m.text("no")}</td><td>${m.text("name")}</td>" +
                            "<td>${m.text("type")}</td><td>${m.text("rate")}</td><td>${m.text("time")}</td>" +
                            "<td>${m.text("balance")}</td><td>${m.text("location")}</td></tr>"
                    }
                } else ""
                Reply.html("<html><table id=\"GV_Info\"><tbody><tr><th>表号</th><th>户名</th><th>类型</th><th>单价</th>" +
                    "<th>时间</th><th>剩余电量</th><th>位置</th></tr>$rows</tbody></table></html>")
            }
            else -> null
        }
    }

    private fun JsonObject.text(key: String) = get(key)!!.jsonPrimitive.content
}
