// Stand-in for the campus web services (ids, ehall, the card, library, sports ... sites), which can't be had here.
// One small JDK HTTP server on a free local port. The app reaches it through an HTTP proxy setting (see MyXdu), so
// each request keeps its original host in the request line and the Host header: that host picks the service. Each
// service answers from its part of the data file the run gives the server (one student's account and data).
package campus

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One campus service: the host it answers for and what it answers. Several may share a host (one per feature):
 * the first non-null reply wins; none is a 404. */
interface Service {
    val host: String
    fun handle(call: Call): Reply?
}

class Call(val method: String, val host: String, val path: String, val query: Map<String, String>,
           val form: Map<String, String>, val headers: Map<String, String>, val body: String, val data: JsonObject) {
    val cookies: Map<String, String> = headers["cookie"].orEmpty().split(';').mapNotNull {
        it.trim().split('=', limit = 2).takeIf { kv -> kv.size == 2 }?.let { kv -> kv[0] to kv[1] }
    }.toMap()

    /** A query or form parameter. */
    fun param(name: String) = query[name] ?: form[name]
}

class Reply(val status: Int, val body: ByteArray, val type: String = "text/html; charset=utf-8") {
    val headers = mutableListOf<Pair<String, String>>()
    fun cookie(name: String, value: String, path: String = "/") = apply { headers += "Set-Cookie" to "$name=$value; Path=$path" }
    fun header(name: String, value: String) = apply { headers += name to value }

    companion object {
        fun html(text: String, status: Int = 200) = Reply(status, text.toByteArray())
        fun json(text: String, status: Int = 200) = Reply(status, text.toByteArray(), "application/json; charset=utf-8")
        fun bytes(bytes: ByteArray, type: String) = Reply(200, bytes, type)
        /** Redirects over http, the scheme the stand-in serves. */
        fun redirect(url: String) = Reply(302, ByteArray(0)).header("Location", url.replaceFirst("https://", "http://"))
    }
}

class CampusServer(dataFile: File, private val services: List<Service> = SERVICES) {
    val data: JsonObject = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** host:port of the server, the value of the app's `myxdu.campus` setting. */
    val address get() = "127.0.0.1:${server.address.port}"

    fun start() = apply {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.executor = java.util.concurrent.Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val host = (exchange.requestHeaders.getFirst("Host") ?: uri.host ?: "").let { h ->
            // keep the port only where it is not the default one, as the services are named
            if (h.endsWith(":80") || h.endsWith(":443")) h.substringBeforeLast(':') else h
        }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val call = Call(
            exchange.requestMethod, host, uri.rawPath.let { URLDecoder.decode(it, "UTF-8") }, parse(uri.rawQuery),
            if (type.startsWith("application/x-www-form-urlencoded")) parse(body) else emptyMap(),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString("; ") }, body, data
        )
        val reply = services.filter { it.host == host }.firstNotNullOfOrNull { it.handle(call) } ?: Reply.html("Not Found", 404)
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.set("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
    }

    private fun parse(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val kv = it.split('=', limit = 2)
        URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
    }

    companion object {
        /** The services this stand-in serves; each feature adds its own. */
        val SERVICES: List<Service> = listOf(
            EhallCore, Hitokoto, Jinrishici, MyXduNotices,
            Ids, XxcApp, MyXduBackend,
            Payment, Meter, Ywtb, Zfw, XxcNet, LibraryCas, Library, LibraryCovers, LibraryListCovers,
            EhallTimetable, EhallExams,
            Sports, Physics, Water, EhallClassrooms,
            MyXduEntries, StudyInXdu, ChaoXing, ChaoXingPhoto,
            EhallScores, CardSite,
        )
    }
}
