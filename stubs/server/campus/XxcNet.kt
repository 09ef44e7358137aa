// Stand-in for the network summary of the mobile campus site (xxcapp.xidian.edu.cn): the old network system's
// plan, traffic and balance of the signed-in student, from the data file's "xxcnet" part. Its sign-in is the xxcapp
// login service's: a session is signed in when that service's status page names the student.
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object XxcNet : Service {
    override val host = "xxcapp.xidian.edu.cn"

    override fun handle(call: Call): Reply? {
        val data = call.data["xxcnet"]?.jsonObject ?: return null
        if (call.path != "/wap/network/summary") return null
        val status = Call("GET", host, "/wap/login", emptyMap(), emptyMap(), call.headers, "", call.data)
        val page = CampusServer.SERVICES.filter { it.host == host && it !== this }
            .firstNotNullOfOrNull { it.handle(status) }?.body?.toString(Charsets.UTF_8).orEmpty()
        if (!page.contains(data.text("username"))) return Reply.json("{\"e\":1,\"m\":\"请先登录\",\"d\":{}}")
        // Texts are sent with their non-ASCII characters escaped, as the site does.
        fun escaped(key: String) = data.text(key).map { if (it.code < 128) "$it" else "\\u%04x".format(it.code) }.joinToString("")
        return Reply.json(
            "{\"e\":0,\"m\":\"\",\"d\":{\"list\":[{\"products_name\":\"${escaped("products_name")}\"," +
                "\"sum_bytes\":\"${data.text("sum_bytes")}\",\"user_charge\":\"${data.text("user_charge")} \\u5143\"," +
                "\"user_balance\":\"${data.text("user_balance")} \\u5143\",\"checkout_date\":\"${data.text("checkout_date")}\"," +
                "\"state\":\"1\"}]}}"
        )
    }

    private fun JsonObject.text(key: String) = get(key)!!.jsonPrimitive.content
}
