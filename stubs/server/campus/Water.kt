// Stand-in for the Life 798 water service at i.hnkzy.com (/api/v1/...): the SMS sign-in (an image captcha asked with a
// random key, then the SMS code sent to the phone), the favourite devices, a device's page, starting and stopping it,
// and finding a device by its number, from the data file's "water" part. The captcha and the SMS code the "student
// receives" are in the data file. A device is free while its gene status is 99 and in use while it is 1.
package campus

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

object Water : Service {
    override val host = "i.hnkzy.com"

    /** What a server's run has seen: captcha keys asked for, whether the SMS code went out, tokens, favourites and
     * the gene status of each device. */
    private class State(data: JsonObject) {
        val captchaKeys = mutableSetOf<String>()
        var smsSent = false
        val tokens = mutableSetOf<String>()
        val favourites = data["favourites"]!!.jsonArray.map { it.jsonPrimitive.content }.toMutableList()
        val genes = data["devices"]!!.jsonArray.associate { it.jsonObject.text("id") to it.jsonObject["gene"]!!.jsonPrimitive.int }
            .toMutableMap()
    }

    private val states = Collections.synchronizedMap(WeakHashMap<JsonObject, State>())

    /** Forgets what a server's run has seen (sign-ins, favourites, devices in use): the data file's state again. */
    fun reset(data: JsonObject) {
        states.remove(data)
    }

    override fun handle(call: Call): Reply? {
        val data = call.data["water"]?.jsonObject ?: return null
        val state = synchronized(states) { states.getOrPut(call.data) { State(data) } }
        val phone = data.text("phone")
        val devices = data["devices"]!!.jsonArray.map { it.jsonObject }
        fun device(id: String?) = devices.firstOrNull { it.text("id") == id }
        synchronized(state) {
            if (call.path == "/api/v1/captcha/") {
                state.captchaKeys += call.param("s").orEmpty()
                return Reply.bytes(Ids.png(data.text("captcha")), "image/png")
            }
            if (call.path == "/api/v1/acc/login/code" || call.path == "/api/v1/acc/login") {
                val body = Json.parseToJsonElement(call.body).jsonObject
                val un = body.text("un")
                val code = body.text("authCode")
                if (call.path.endsWith("code")) {
                    // The image captcha must be the one shown for the key it was asked with.
                    if (body.text("s") !in state.captchaKeys || !code.equals(data.text("captcha"), true)) {
                        return fail(1, "图片验证码错误")
                    }
                    if (un != phone) return fail(1, "该手机号未注册")
                    state.smsSent = true
                    return ok(null)
                }
                if (un != phone || body.text("s") != Base64.getEncoder().encodeToString(un.toByteArray())) return fail(1, "参数错误")
                if (!state.smsSent || code != data.text("smsCode")) return fail(1, "短信验证码错误")
                val token = UUID.randomUUID().toString().also { state.tokens += it }
                return ok(buildJsonObject { putJsonObject("al") { put("token", token) } })
            }
            if (call.path.startsWith("/api/v1/") && call.headers["authorization"] !in state.tokens) {
                return fail(401, "登录状态已过期")
            }
            fun gene(id: String) = buildJsonObject { put("status", state.genes[id]) }
            fun summary(d: JsonObject) = buildJsonObject {
                put("name", d.text("name")); put("id", d.text("id")); put("status", d["status"]!!.jsonPrimitive.int)
                put("gene", gene(d.text("id")))
            }
            val wallet = buildJsonObject { put("total", data["balance"]!!.jsonPrimitive.double) }
            return when (call.path) {
                "/api/v1/acc/view-info" -> ok(buildJsonObject { put("id", phone) })
                "/api/v1/ui/app/master" -> ok(buildJsonObject {
                    put("favos", buildJsonArray { state.favourites.mapNotNull { device(it) }.forEach { add(summary(it)) } })
                })
                "/api/v1/dev/favo" -> {
                    val id = call.param("did")
                    if (device(id) == null) return fail(1, "设备不存在")
                    if (call.param("remove") == "true") state.favourites.remove(id) else if (id !in state.favourites) state.favourites += id!!
                    ok(null)
                }
                "/api/v1/ui/app/dev/home" -> device(call.param("did"))?.let { d ->
                    ok(buildJsonObject {
                        if (state.genes[d.text("id")] == 1) putJsonObject("user") { put("pn", phone) }
                        putJsonObject("device") { put("name", d.text("name")); put("id", d.text("id")) }
                        put("wallet", wallet)
                    })
                } ?: fail(1, "设备不存在")
                "/api/v1/ui/app/dev/stat" -> device(call.param("did"))?.let { d ->
                    ok(buildJsonObject { put("device", summary(d)); put("wallet", wallet) })
                } ?: fail(1, "设备不存在")
                "/api/v1/dev/start", "/api/v1/dev/end" -> {
                    val d = device(call.param("did")) ?: return fail(1, "设备不存在")
                    val id = d.text("id")
                    when {
                        d["status"]!!.jsonPrimitive.int != 1 -> fail(1, "设备离线")
                        call.path.endsWith("start") && state.genes[id] != 99 -> fail(1, "设备使用中")
                        else -> ok(null).also { state.genes[id] = if (call.path.endsWith("start")) 1 else 99 }
                    }
                }
                // A device number, as printed on the device, gives the device's id.
                "/api/v1/qr/view" -> devices.firstOrNull { it.text("number") == call.param("id") }
                    ?.let { ok(buildJsonObject { put("id", it.text("id")) }) } ?: fail(1, "设备不存在")
                else -> null
            }
        }
    }

    private fun ok(data: JsonElement?) = Reply.json(buildJsonObject {
        put("code", 0)
        if (data != null) put("data", data)
    }.toString())

    private fun fail(code: Int, message: String) = Reply.json(buildJsonObject { put("code", code); put("msg", message) }.toString())

    private fun JsonObject.text(key: String) = get(key)?.jsonPrimitive?.content.orEmpty()
}
