/*
 * Checks that cookies saved through the client's cookie jar are kept per host, written to the
 * preferences so that a new CookieStore on the same context reads them back, replaced by name, and
 * dropped when they lapse or arrive already expired. It then checks the two clearing calls of
 * HttpUtils in turn. After the first call, the ids cookies are gone while the ehall cookie
 * survives. After the second call, the ehall cookie is gone as well, both in the live store and on
 * reload.
 */
package com.lorratix.httputils

import com.lorratix.myxdu.AppTestSupport
import com.lorratix.httputils.config.OkHttpConfig
import com.lorratix.httputils.cookie.CookieJarImpl
import com.lorratix.httputils.cookie.CookieStore
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CookieStoreTest {
    companion object {
        /** The app's client is built once per test JVM: the campus setting must stand before the first app starts. */
        @BeforeClass @JvmStatic fun campus() { AppTestSupport.startServer() }
    }


    private val ids = "http://ids.xidian.edu.cn/authserver/login".toHttpUrl()
    private val ehall = "https://ehall.xidian.edu.cn/new/index.html".toHttpUrl()

    /**
     * Builds a host-only cookie on the url's host with path "/". An expiry is set only when one is
     * given. The reload below still finds cookies built without one, so the store keeps those
     * across instances.
     */
    private fun cookie(url: okhttp3.HttpUrl, name: String, value: String, expiresAt: Long? = null) =
        Cookie.Builder().name(name).value(value).hostOnlyDomain(url.host).path("/")
            .apply { expiresAt?.let { expiresAt(it) } }.build()

    /**
     * Sorted name=value pairs, so that the assertions do not depend on the order the store
     * returns.
     */
    private fun CookieStore.values(url: okhttp3.HttpUrl) = getCookies(url).map { "${it.name}=${it.value}" }.sorted()

    @Test
    fun cookiesAreKeptPerHostReplacedExpiredAndCleared() {
        val context = RuntimeEnvironment.getApplication()
        val store = CookieStore(context)
        // The client is replaced by one whose jar wraps this store, and the jar used below is read
        // back from that client.
        OkHttpConfig.client = OkHttpClient.Builder().cookieJar(CookieJarImpl(store)).build()
        val jar = OkHttpConfig.client!!.cookieJar

        jar.saveFromResponse(ids, listOf(cookie(ids, "JSESSIONID", "1"), cookie(ids, "CASTGC", "tgt")))
        jar.saveFromResponse(ehall, listOf(cookie(ehall, "JSESSIONID", "e"),
            cookie(ehall, "short", "s", System.currentTimeMillis() + 100)))
        // a new session replaces the old one, and a cookie sent already expired deletes the stored one
        jar.saveFromResponse(ids, listOf(cookie(ids, "JSESSIONID", "2"), cookie(ids, "CASTGC", "", 0)))
        Thread.sleep(150)

        // what a new process reads back from the preferences
        val reloaded = CookieStore(context)
        // "1" was replaced by the later JSESSIONID, and the CASTGC saved with expiry 0 removed the
        // stored "tgt".
        assertEquals(listOf("JSESSIONID=2"), reloaded.values(ids))
        assertEquals(listOf("JSESSIONID=e"), reloaded.values(ehall))
        // The jar's request path returns the same single live cookie for ids.
        assertEquals(listOf("JSESSIONID=2"), jar.loadForRequest(ids).map { "${it.name}=${it.value}" })

        HttpUtils.HttpHelper.clearCookies()
        assertEquals(listOf<String>(), store.values(ids))
        // A fresh store on the same context shows the ehall cookie still persisted after the first
        // clear.
        assertEquals(listOf("JSESSIONID=e"), CookieStore(context).values(ehall))

        HttpUtils.instance.clearCookies()
        assertEquals(listOf<String>(), store.values(ehall))
        // Both the live store and a fresh reload are empty, so the second clear also reaches the
        // preferences.
        assertEquals(listOf<String>(), CookieStore(context).values(ehall))
    }
}
