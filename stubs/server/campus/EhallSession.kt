// Stand-in for the ehall portal's sign-in (ehall.xidian.edu.cn): the session every ehall service checks. A request
// without a session is sent through the ids sign-in the way CAS does; back with a ticket at /login, the session is
// opened for the student ids names, and the portal's apps are opened in it under one of the student's roles.
package campus

import kotlinx.serialization.json.JsonObject
import java.net.URLEncoder
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

object EhallSession {
    const val HOST = "ehall.xidian.edu.cn"
    private const val COOKIE = "MOD_AUTH_CAS"

    /** One signed-in session: the student and, per app id, the role the app was opened under. */
    class Session(val user: String) {
        val apps: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf())
    }

    /** The sessions of each server's run, by cookie. */
    private val sessions = Collections.synchronizedMap(WeakHashMap<JsonObject, MutableMap<String, Session>>())

    private fun sessionsOf(call: Call) = sessions.getOrPut(call.data) { Collections.synchronizedMap(mutableMapOf()) }

    /** The session the call's cookie names, or null. */
    fun session(call: Call): Session? = call.cookies[COOKIE]?.let { sessionsOf(call)[it] }

    /**
     * Null when the call carries an ehall session; otherwise the redirect to the ids sign-in, which comes back with
     * a ticket at /login and from there to the URL the call asked for.
     */
    fun check(call: Call): Reply? {
        if (session(call) != null) return null
        val query = call.query.entries.joinToString("&") { (k, v) -> "$k=${encode(v)}" }
        return signIn("http://$HOST${call.path}" + if (query.isEmpty()) "" else "?$query")
    }

    private fun signIn(target: String) =
        Reply.redirect("https://ids.xidian.edu.cn/authserver/login?service=${encode(serviceOf(target))}")

    /** /login?service=...&ticket=...: the ticket is validated with ids, then the session opened. */
    fun login(call: Call): Reply {
        val target = call.param("service") ?: "http://$HOST/new/index.html"
        val ticket = call.param("ticket") ?: return signIn(target)
        val user = casUser(call, ticket, serviceOf(target)) ?: return Reply.html("<html>认证失败</html>", 401)
        val cookie = UUID.randomUUID().toString()
        sessionsOf(call)[cookie] = Session(user)
        return Reply.redirect(target).cookie(COOKIE, cookie)
    }

    private fun serviceOf(target: String) = "http://$HOST/login?service=${encode(target)}"

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")
}
