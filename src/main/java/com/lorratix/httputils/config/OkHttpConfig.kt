/*
 * Holds a process-wide OkHttp builder and client; client stays null until a caller assigns it, and
 * HttpHelper reads it.
 */
package com.lorratix.httputils.config

import okhttp3.OkHttpClient

class OkHttpConfig {
    companion object {
        val instance by lazy {
            OkHttpConfig()
        }
        val okHttpClientBuilder: OkHttpClient.Builder by lazy {
            OkHttpClient.Builder()
        }
        var client: OkHttpClient? = null
    }
}
