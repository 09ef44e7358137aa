// Stand-in for the campus card site (v8scan.xidian.edu.cn): the card page reached through the campus
// sign-in, with the card's openid and balance, the trade list of a period, the payment code of the
// virtual card and the state of the order paid with it. A code is never paid unless a test pays it
// with [CardSite.pay].
package campus

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** Data: card = { openid, balance, pendingTransfer, trades: [{mername, tradetype, txamt, txdate}] }. */
object CardSite : Service {
    override val host = "v8scan.xidian.edu.cn"

    private const val PAGE = "http://v8scan.xidian.edu.cn/home/openXDOAuth2Page"
    private const val SESSION = "JSESSIONID"

    /** Sessions opened through the sign-in: session id -> the card's openid. */
    private val sessions = ConcurrentHashMap<String, String>()

    /** Payment codes handed out -> the payment made with them, null while unpaid. */
    private val orders: MutableMap<String, JsonObject?> = Collections.synchronizedMap(mutableMapOf())
    private val counter = AtomicLong(100000)

    /** Pays the order of payment code [code] with [cents]; what a till does when it scans the code. */
    fun pay(code: String, cents: Int) {
        require(orders.containsKey(code)) { "no such payment code: $code" }
        orders[code] = buildJsonObject {
            put("message", "支付成功")
            put("paytime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date()))
            put("status", "1")
            put("journo", "J${counter.incrementAndGet()}")
            put("txamt", cents)
            put("usertypeflag", "1")
        }
    }

    override fun handle(call: Call): Reply? {
        val card = call.data["card"]!!.jsonObject
        val openId = card.string("openid")
        if (call.path == "/home/openXDOAuth2Page") return cardPage(call, card)
        // Everything else needs the session the card page opened, and the card's own openid.
        if (sessions[call.cookies[SESSION]] != openId || call.param("openid") != openId) {
            return Reply.json("""{"message":"会话已失效，请重新进入","resultData":null,"success":false}""")
        }
        return when (call.path) {
            "/selftrade/queryCardSelfTradeList" -> trades(call, card)
            "/virtualcard/openVirtualcard" -> {
                val code = "28${counter.incrementAndGet()}${openId.hashCode().toUInt()}"
                orders[code] = null
                Reply.html("""<html><body><div id="qrcode"></div><input id="code" value="$code" type="hidden"></body></html>""")
            }
            "/virtualcard/queryOrderStatus" -> {
                val code = call.param("paycode")
                val state = when {
                    code == null || !orders.containsKey(code) ->
                        buildJsonObject { put("message", "支付失败，付款码无效"); put("paytime", ""); put("status", "4") }
                    else -> orders[code] ?: buildJsonObject { put("message", "等待支付"); put("paytime", ""); put("status", "5") }
                }
                answer(state)
            }
            else -> null
        }
    }

    /** Signs in through the campus sign-in (ids), then shows the card with its openid and balance. */
    private fun cardPage(call: Call, card: JsonObject): Reply {
        val ticket = call.param("ticket")
            ?: return Reply.redirect("https://ids.xidian.edu.cn/authserver/login?service=$PAGE")
        casUser(call, ticket, PAGE) ?: return Reply.html("<html>认证失败</html>", 401)
        val session = "S${counter.incrementAndGet()}"
        sessions[session] = card.string("openid")
        val pending = if (card["pendingTransfer"]?.jsonPrimitive?.content == "true") "<p>您有未结转的金额</p>" else ""
        return Reply.html(
            """<html><body><form><input id="openid" type="hidden" value="${card.string("openid")}"></form>
            |<div>余额：<span id="hidebalanceid">${card.string("balance")}</span></div>$pending</body></html>""".trimMargin()
        ).cookie(SESSION, session)
    }

    /** The trades from beginDate to endDate (whole days), newest first; tradeType -1 (or none) is every type. */
    private fun trades(call: Call, card: JsonObject): Reply {
        val query = Json.parseToJsonElement(call.body).jsonObject
        val begin = query.string("beginDate")
        val end = query.string("endDate")
        val type = query.string("tradeType")
        val trades = card["trades"]!!.jsonArray.map { it.jsonObject }
            .filter { it.string("txdate").take(10) in begin..end }
            .filter { type == "-1" || type.isEmpty() || it.string("tradetype") == type }
            .sortedByDescending { it.string("txdate") }
        return answer(kotlinx.serialization.json.JsonArray(trades))
    }

    private fun answer(result: JsonElement) = Reply.json(buildJsonObject {
        put("message", "成功")
        put("resultData", result)
        put("success", true)
    }.toString())

    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.content.orEmpty()
}
