/*
 * Sets up process-wide state in onCreate: the context that every lazy companion value reads, crash
 * handling, default state layouts and the shared HTTP client. The database, cache and client are
 * built on first use, so they need onCreate to have run. resolveUrl gives two lowercase hex digits
 * per digest byte, 64 characters in all.
 */
package com.lorratix.myxdu.base.application

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.room.Room
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.drake.statelayout.StateConfig
import com.lorratix.httputils.config.OkHttpConfig
import com.lorratix.httputils.cookie.CookieJarImpl
import com.lorratix.httputils.cookie.CookieStore
import com.lorratix.httputils.factory.ApiFactory
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.ErrorHandlerActivity
import com.lorratix.myxdu.database.MyXduDatabase
import kotlinx.serialization.json.Json
import me.aurelion.x.ui.view.watermark.WaterMarkView
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.MessageDigest

/**
 * The application: holds the context, the local database, the HTTP client with its cookies and
 * cache, and the JSON converter that the rest of the app reaches through the companion.
 */
class MyXdu : Application(), ImageLoaderFactory {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, because the client read a few lines below is built on that
        // read and needs context.
        application = this
        context = applicationContext

        // A crash opens ErrorHandlerActivity instead of the system dialog.
        CaocConfig.Builder.create()
            .errorActivity(ErrorHandlerActivity::class.java)
            .apply()
        CustomActivityOnCrash.install(this)

        // Defaults for the app's state layouts: the empty, error and loading sections.
        StateConfig.emptyLayout = R.layout.layout_section_empty
        StateConfig.errorLayout = R.layout.layout_section_failed
        StateConfig.loadingLayout = R.layout.layout_section_loading

        // Every service is created on this client, so it is set before the first one.
        OkHttpConfig.client = okHttpClient
        // The config and the factory get the same instance, so every caller shares its cookies and
        // cache.
        ApiFactory.instance.client = okHttpClient
    }

    /** Images load through the app's client, so they take the same route as every request. */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this).okHttpClient(okHttpClient).build()

    /** Starts the app again from its launcher activity in a new task and ends this process. */
    fun rebirth() {
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            startActivity(Intent.makeRestartActivityTask(it.component))
        }
        // The restart intent is sent first; killing the process then drops all static state, so
        // the new task starts in a fresh process.
        Process.killProcess(Process.myPid())
    }

    /**
     * Clears the texts that all watermark views share, so the check that follows reads only the
     * texts set after this call.
     */
    fun prepareWaterMarkCheck() {
        WaterMarkView.mText = emptyArray()
    }

    /** The id the feedback page knows a student by: the SHA-256 of [studentId], in hex. */
    fun resolveUrl(studentId: String): String =
        MessageDigest.getInstance("SHA-256").digest(studentId.toByteArray())
            .joinToString("") { "%02x".format(it) }

    companion object {
        /** Names host:port of a server that stands in for the campus services (see [campus]). */
        const val CAMPUS_PROPERTY = "myxdu.campus"

        lateinit var application: MyXdu
            private set

        lateinit var context: Context
            private set

        val database: MyXduDatabase by lazy {
            // LibraryViewModel reads a credential while it is created on the main thread.
            Room.databaseBuilder(context, MyXduDatabase::class.java, "myxdu.db")
                .allowMainThreadQueries()
                .build()
        }

        val httpCache: Cache by lazy {
            // 10L * 1024 * 1024 is 10 MiB, the most the http_cache folder under the cache
            // directory may hold.
            Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024)
        }

        val okHttpClient: OkHttpClient by lazy {
            // The campus property is read only here, when the client is first built; setting it
            // later has no effect on this process.
            OkHttpConfig.okHttpClientBuilder
                .cookieJar(CookieJarImpl(CookieStore(context)))
                .cache(httpCache)
                .apply { System.getProperty(CAMPUS_PROPERTY)?.let { campus(it) } }
                .build()
        }

        /**
         * Unknown keys in responses are skipped instead of failing the parse.
         */
        val jsonConverter: Json = Json { ignoreUnknownKeys = true }

        /**
         * Sends every request to the server at [hostAndPort] as to an HTTP proxy, https ones
         * turned into http: the proxy gets the whole URL and the Host header of the service,
         * and cookies stay with the host they came from.
         */
        private fun OkHttpClient.Builder.campus(hostAndPort: String) {
            val host = hostAndPort.substringBeforeLast(':')
            val port = hostAndPort.substringAfterLast(':').toInt()
            proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(host, port)))
            addInterceptor { chain ->
                val request = chain.request()
                // Through an HTTP proxy an https request would open a tunnel to the real host; as
                // plain http, the proxy itself answers it.
                if (request.url.isHttps) {
                    chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme("http").build()).build())
                } else {
                    chain.proceed(request)
                }
            }
        }
    }
}
