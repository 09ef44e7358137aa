/*
 * Builds Retrofit service proxies and caches them in a shared map keyed by tag and service class
 * name, so repeated requests reuse one proxy.
 */
package com.lorratix.httputils.factory

import com.lorratix.httputils.retrofit.RetrofitBuilder
import okhttp3.OkHttpClient

class ApiFactory {
    var client: OkHttpClient? = null

    fun <T> createService(tag: String, baseUrl: String, service: Class<T>): T {
        // For example, tag "main" and class com.x.Api give the key "main_com.x.Api".
        val cacheKey = String.format("%s_%s", tag, service.name)
        var retrofitService = apiServiceCache[cacheKey]
        if (retrofitService == null) {
            val retrofit = RetrofitBuilder().baseUrl(baseUrl).client(client).build()
            retrofitService = retrofit.create(service as Class<Any>) as Any
            apiServiceCache[cacheKey] = retrofitService
        }
        return retrofitService as T
    }

    init {
        // Each construction replaces the shared companion cache with an empty map; the lazy
        // instance builds only one.
        apiServiceCache = hashMapOf()
    }

    companion object {
        private lateinit var apiServiceCache: HashMap<String, Any>

        val instance by lazy {
            ApiFactory()
        }
    }
}
