// Stand-in for com.lorratix.httputils.retrofit.RetrofitBuilder of the HTTP helper library (not served): builds the
// Retrofit of one base URL on the app's OkHttp client, answering as plain text (scalars) or as JSON.
package com.lorratix.httputils.retrofit

import com.lorratix.httputils.config.OkHttpConfig
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitBuilder {
    private var baseUrl: String = ""
    private var client: OkHttpClient? = null

    fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

    /** Without a client of its own, the one set in [OkHttpConfig] is used. */
    fun client(client: OkHttpClient?) = apply { this.client = client }

    fun build(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .apply { (client ?: OkHttpConfig.client)?.let { client(it) } }
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(json.asConverterFactory("application/json; charset=UTF-8".toMediaType()))
        .build()

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
