/*
 * Runs a local HttpServer on a free loopback port and builds two services on it through
 * HttpHelper.createService. It checks that the term query's JSON decodes into its model and that a
 * page comes back as plain text. It also checks that each request carries the expected method,
 * path and decoded form body. The server records every request in order, and the test compares
 * that record as a whole.
 */
package com.lorratix.httputils

import app.api.EhallAppApi
import app.api.EhallScoreApi
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress
import java.net.URLDecoder

class ServiceDecodingTest {

    /**
     * One "METHOD URI form" entry per request, in arrival order. The test compares the whole list,
     * so an extra or reordered request fails.
     */
    private val requests = mutableListOf<String>()

    /** Answers JSON to the score app's queries and an HTML page to everything else. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The single "/" context catches every path.
        createContext("/") { exchange ->
            val form = URLDecoder.decode(exchange.requestBody.readBytes().decodeToString(), "UTF-8")
            requests += "${exchange.requestMethod} ${exchange.requestURI} $form"
            // Paths ending in ".do" (here xnxqcx.do) get the JSON answer, and every other path
            // gets the HTML page.
            val (type, body) = if (exchange.requestURI.path.endsWith(".do")) {
                "application/json;charset=UTF-8" to """{"code":"0","datas":{"xnxqcx":{"totalSize":2,"pageSize":10,
                    "rows":[{"DM":"2024-2025-1","MC":"2024-2025学年第一学期"},{"DM":"2023-2024-2"}]}}}"""
            } else {
                "text/html;charset=UTF-8" to "<html>portal</html>"
            }
            exchange.responseHeaders.add("Content-Type", type)
            val bytes = body.toByteArray()
            // The length is the byte count of the UTF-8 body, which is longer than its character
            // count because the body holds Chinese text.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * Port 0 let the system pick a port, so it is read from the started server.
     */
    private val baseUrl = "http://127.0.0.1:${server.address.port}/"

    @After
    fun stop() = server.stop(0)

    @Test
    fun ehallAnswersDecodeIntoTheirModelsAndPagesStayText() = runBlocking {
        // The query's relative path resolves under this base, which gives the
        // /jwapp/sys/cjcx/modules/cjcx/xnxqcx.do recorded below.
        val scoreApi = HttpUtils.HttpHelper.createService(
            "test_score", baseUrl + "jwapp/sys/cjcx/modules/cjcx/", EhallScoreApi::class.java
        )
        val appApi = HttpUtils.HttpHelper.createService("test_app", baseUrl, EhallAppApi::class.java)

        val terms = scoreApi.queryTerms("-DM")
        // The JSON sends code as the string "0", and it decodes to the number 0.
        assertEquals(0, terms.code)
        // The second row has no MC field and still decodes.
        assertEquals(listOf("2024-2025-1", "2023-2024-2"), terms.data.allTerm.rows.map { it.currentYearTerm })
        assertEquals("<html>portal</html>", appApi.getAppShow("4768574631264620"))
        assertEquals(
            listOf("POST /jwapp/sys/cjcx/modules/cjcx/xnxqcx.do *order=-DM", "GET /appShow?appId=4768574631264620 "),
            requests
        )
    }
}
