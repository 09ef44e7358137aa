// Stand-in for com.lorratix.httputils.cookie.CookieJarImpl of the HTTP helper library (not served): the OkHttp
// cookie jar that keeps the cookies of every response in its store and sends the matching ones with each request.
package com.lorratix.httputils.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieJarImpl(val baseCookieStore: CookieStore) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = baseCookieStore.saveCookies(url, cookies)

    override fun loadForRequest(url: HttpUrl): List<Cookie> = baseCookieStore.getCookies(url)
}
