// Stand-in for the sports service at xd.5itsn.com (/app/...): sign-in with the student number and the RSA-encrypted
// password, the physical test scores per year, the sports course scores per term and the punch records of a term,
// from the data file's "sports" part. The password is encrypted with the service's public key; the stand-in holds its
// own key pair in the service's place (the shared start, AppTestSupport, gives the app the stand-in's public key).
package campus

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import javax.crypto.Cipher

object Sports : Service {
    override val host = "xd.5itsn.com"

    /** The stand-in's key pair: the app encrypts the password with its public half. */
    val keyPair by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair() }

    /** The signed-in sessions of each server's run. */
    private val sessions = Collections.synchronizedMap(WeakHashMap<JsonObject, MutableSet<String>>())

    override fun handle(call: Call): Reply? {
        val data = call.data["sports"]?.jsonObject ?: return null
        val known = sessions.getOrPut(call.data) { Collections.synchronizedSet(mutableSetOf()) }
        val signedIn = call.cookies["JSESSIONID"]?.let { it in known } == true
        val userId = data["id"]!!.jsonPrimitive.int
        val userNum = data["userNum"]!!.jsonPrimitive.content
        return when (call.path) {
            "/app/user/login" -> {
                val password = try {
                    decrypt(call.param("password").orEmpty())
                } catch (e: Exception) {
                    null
                }
                if (call.param("userNum") != userNum || password != data["password"]!!.jsonPrimitive.content) {
                    answer("400", "账号或密码错误")
                } else {
                    val session = UUID.randomUUID().toString().also { known += it }
                    answer("200", "登录成功", buildJsonObject { put("id", userId); put("token", session) })
                        .cookie("JSESSIONID", session)
                }
            }
            "/app/user/checkLogin" -> if (signedIn) answer("200", "已登录") else answer("401", "未登录")
            // The punch records are open by student number; everything else needs the session.
            "/app/punch/records", "/app/punch/validRecords" -> {
                val term = data["sysTermId"]!!.jsonPrimitive.int
                val records = data["punches"]!!.jsonArray.map { it.jsonObject }.filter {
                    call.param("userNum") == userNum && call.param("sysTermId") == term.toString() &&
                        (call.path.endsWith("records") || it["valid"]?.jsonPrimitive?.content == "true")
                }.map { JsonObject(it - "valid") }
                answer("200", "成功", JsonArray(records), records.size)
            }
            else -> if (!signedIn) answer("401", "登录已过期") else when (call.path) {
                "/app/measure/totalScores" -> forUser(call.param("userId"), userId) { data["terms"]!! }
                "/app/measure/scoreDetails" -> data["scoreDetails"]!!.jsonObject[call.param("meaScoreId").orEmpty()]
                    ?.let { answer("200", "成功", it) } ?: answer("404", "没有成绩")
                "/app/course/termScores" -> forUser(call.param("userId"), userId) { data["termScores"]!! }
                "/app/course/termScoreDetails" -> data["termScoreDetails"]!!.jsonObject[call.param("id").orEmpty()]
                    ?.let { answer("200", "成功", it) } ?: answer("404", "没有成绩")
                "/app/punch/termInfo" -> forUser(call.param("userId"), userId) { JsonArray(listOf(data["punchTerm"]!!)) }
                else -> null
            }
        }
    }

    private fun forUser(asked: String?, userId: Int, body: () -> JsonElement) =
        if (asked == userId.toString()) answer("200", "成功", body()) else answer("403", "无权查看")

    private fun answer(code: String, message: String, data: JsonElement = JsonNull, total: Int? = null) =
        Reply.json(buildJsonObject {
            put("returnCode", code)
            put("returnMsg", message)
            put("data", data)
            if (total != null) put("total", JsonPrimitive(total))
        }.toString())

    /** The blocks of one modulus each, decrypted in turn. */
    private fun decrypt(text: String): String {
        val bytes = Base64.getDecoder().decode(text)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keyPair.private) }
        return bytes.toList().chunked(256).joinToString("") { String(cipher.doFinal(it.toByteArray()), Charsets.UTF_8) }
    }
}
