// Stand-in for com.lorratix.httputils.cookie.CookieStore of the HTTP helper library (not served): the cookies of
// each host, kept in memory and in the "cookie_store" preferences (each one written as a SerializableCookie), so
// that sessions outlive the process. Expired cookies are dropped; a cookie with the same name, domain and path
// replaces the one stored before.
package com.lorratix.httputils.cookie

import android.content.Context
import android.util.Base64
import okhttp3.Cookie
import okhttp3.HttpUrl
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class CookieStore(context: Context) {

    private val prefs = context.getSharedPreferences("cookie_store", Context.MODE_PRIVATE)

    /** host -> (cookie key -> cookie); a preference is named "host|cookie key". */
    private val cookies = HashMap<String, MutableMap<String, Cookie>>()

    init {
        for ((name, value) in prefs.all) {
            val cookie = (value as? String)?.let(::decode) ?: continue
            cookies.getOrPut(name.substringBefore('|')) { HashMap() }[name.substringAfter('|')] = cookie
        }
    }

    @Synchronized
    fun saveCookies(url: HttpUrl, cookies: List<Cookie>) {
        val hostCookies = this.cookies.getOrPut(url.host) { HashMap() }
        val editor = prefs.edit()
        for (cookie in cookies) {
            val key = "${cookie.name}@${cookie.domain}${cookie.path}"
            // A cookie the server sends already expired deletes the stored one
            if (cookie.expiresAt <= System.currentTimeMillis()) {
                hostCookies.remove(key)
                editor.remove("${url.host}|$key")
            } else {
                hostCookies[key] = cookie
                editor.putString("${url.host}|$key", encode(cookie))
            }
        }
        editor.apply()
    }

    /** The unexpired cookies of the host of [url] that a request to it carries. */
    @Synchronized
    fun getCookies(url: HttpUrl): List<Cookie> {
        val hostCookies = cookies[url.host] ?: return emptyList()
        val expired = hostCookies.filterValues { it.expiresAt <= System.currentTimeMillis() }.keys
        if (expired.isNotEmpty()) {
            hostCookies.keys.removeAll(expired)
            prefs.edit().apply { expired.forEach { remove("${url.host}|$it") } }.apply()
        }
        return hostCookies.values.filter { it.matches(url) }
    }

    /** Forgets the cookies stored for the host of [url]. */
    @Synchronized
    fun removeCookies(url: HttpUrl) {
        val hostCookies = cookies.remove(url.host) ?: return
        prefs.edit().apply { hostCookies.keys.forEach { remove("${url.host}|$it") } }.apply()
    }

    @Synchronized
    fun removeAllCookies() {
        cookies.clear()
        prefs.edit().clear().apply()
    }

    private fun encode(cookie: Cookie): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(SerializableCookie(cookie)) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    private fun decode(text: String): Cookie? = try {
        ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use {
            (it.readObject() as SerializableCookie).decodedCookie
        }
    } catch (e: Exception) {
        null
    }
}
