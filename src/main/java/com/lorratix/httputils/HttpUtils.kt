/*
 * Gives one entry point for building cached Retrofit API objects through ApiFactory and for
 * clearing cookies kept in the shared OkHttp client's cookie jar. Cookie calls assume
 * OkHttpConfig.client was set beforehand with a CookieJarImpl.
 */
package com.lorratix.httputils

import com.lorratix.httputils.config.OkHttpConfig
import com.lorratix.httputils.cookie.CookieJarImpl
import com.lorratix.httputils.cookie.CookieStore
import com.lorratix.httputils.factory.ApiFactory
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * @description HTTP请求类
 *
 * 该类为单例模式，调用.instance就能获取单例。
 * 通过HttpHelper.createService获取请求Api对象，支持多BaseUrl切换。
 */

class HttpUtils {

    object HttpHelper {
        /**
         * 获取Api接口(按tag和接口类缓存),支持多baseUrl切换
         */
        fun <T> createService(tag: String, baseUrl: String, service: Class<T>): T {
            // Calls with the same tag and service class return the cached object, whatever baseUrl
            // is passed.
            return ApiFactory.instance.createService(tag, baseUrl, service)
        }

        fun getCookieJar(): CookieStore {
            // Fails with a cast error if the client is null or its jar is not a CookieJarImpl.
            return (OkHttpConfig.client?.cookieJar as CookieJarImpl).baseCookieStore
        }

        fun clearCookies() {
            // Clears the cookies of one fixed host only, unlike HttpUtils.clearCookies, which
            // clears every host.
            getCookieJar().removeCookies("http://ids.xidian.edu.cn".toHttpUrl())
        }
    }

    /**
     * Removes the stored cookies of every host.
     */
    fun clearCookies() {
        HttpHelper.getCookieJar().removeAllCookies()
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls share a single HttpUtils.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpUtils()
        }
    }

}
