// Stand-in for the campus network self-service site (zfw.xidian.edu.cn): its sign-in form with a _csrf token and
// the home page with the student's plan and traffic, from the data file's "zfw" part.
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

object Zfw : Service {
    override val host = "zfw.xidian.edu.cn"

    /** Each server's sessions: the csrf token a session was given, and whether it has signed in. */
    private class Session(val csrf: String, var signedIn: Boolean = false)

    private val sessions = Collections.synchronizedMap(WeakHashMap<JsonObject, MutableMap<String, Session>>())

    override fun handle(call: Call): Reply? {
        val data = call.data["zfw"]?.jsonObject ?: return null
        val known = sessions.getOrPut(call.data) { Collections.synchronizedMap(mutableMapOf()) }
        val id = call.cookies["PHPSESSID"]
        val session = id?.let { known[it] }
        return when {
            call.path == "/login" && call.method == "GET" -> {
                if (session?.signedIn == true) return Reply.redirect("https://zfw.xidian.edu.cn/home")
                val newId = UUID.randomUUID().toString()
                val csrf = UUID.randomUUID().toString()
                known[newId] = Session(csrf)
                Reply.html("<html><form id=\"login-form\" action=\"/login\" method=\"post\"><input type=\"hidden\" name=\"_csrf\" value=\"$csrf\">" +
                    "<input name=\"LoginForm[username]\"><input name=\"LoginForm[password]\" type=\"password\"></form></html>")
                    .cookie("PHPSESSID", newId)
            }
            call.path == "/login" && call.method == "POST" -> {
                if (session == null || call.param("_csrf") != session.csrf) return Reply.html("Bad Request (#400)", 400)
                session.signedIn = call.param("LoginForm[username]") == data.text("username") &&
                    call.param("LoginForm[password]") == data.text("password")
                if (session.signedIn) Reply.redirect("https://zfw.xidian.edu.cn/home")
                else Reply.html("<html><form id=\"login-form\"><div class=\"help-block\">用户名或密码错误</div></form></html>")
            }
            call.path == "/home" -> {
                if (session?.signedIn != true) return Reply.redirect("https://zfw.xidian.edu.cn/login")
                val cells = listOf("package", "used", "remaining", "remainingForCharge", "checkoutDate")
                    .joinToString("") { "<td>${data.text(it)}</td>" }
                Reply.html("<html><div id=\"w3-container\"><table><tbody><tr>$cells</tr></tbody></table></div></html>")
            }
            else -> null
        }
    }

    private fun JsonObject.text(key: String) = get(key)!!.jsonPrimitive.content
}
