package com.lorratix.myxdu.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.lorratix.httputils.HttpUtils
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityWebViewBinding
import com.lorratix.myxdu.utils.ktx.isDarkMode
import com.lorratix.myxdu.widget.MessageDialog
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import android.Manifest
import android.graphics.Bitmap
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.isVisible
import com.permissionx.guolindev.PermissionX

@SuppressLint("SetJavaScriptEnabled")
class WebViewActivity : BaseActivity<ActivityWebViewBinding>(true) {

    // Decoded query parameters of the myxdu:// URI passed in the "uri" extra
    private val uriComponents by lazy {
        // Because this is lazy, a missing extra or a non-myxdu URI throws IllegalArgumentException
        // the first time onCreate reads a parameter.
        requireNotNull(intent.getStringExtra("uri")) { "Missing uri in extra" }.run {
            require(startsWith("myxdu://")) { "Invalid URI: $this. MyXdu URI must start with myxdu://." }
            Uri.parse(this).encodedQuery?.split("&")?.associate {
                it.split("=").let { kv ->
                    URLDecoder.decode(kv[0], "utf-8") to URLDecoder.decode(kv[1], "utf-8")
                }
            } ?: emptyMap()
        }
    }

    private val openInBrowserEnabled by lazy {
        // toBooleanStrictOrNull accepts only "true" or "false", so the value is lowercased first
        // to let "TRUE" count. Any other text, like a missing key, leaves the menu item shown.
        uriComponents["showOpenIn"]?.lowercase(Locale.CHINA)?.toBooleanStrictOrNull() ?: true
    }

    private val binding by lazy {
        ActivityWebViewBinding.inflate(layoutInflater)
    }

    /**
     * The web and chrome clients reach the progress bar through this property.
     */
    override val viewBinding get() = binding

    override fun onBackPressed() {
        // Back walks the page history first and only finishes the activity once there is nothing
        // left to go back to.
        if (binding.webViewPublic.canGoBack()) {
            binding.webViewPublic.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urlToLoad = uriComponents["target"] ?: ""
        val pageTitle = uriComponents["title"]
        val cookieUri = uriComponents["cookieUri"]
        // These flags default to no close icon, the page's own title, and the mobile user agent.
        val showClose = uriComponents["showClose"]?.lowercase(Locale.CHINA)?.toBooleanStrictOrNull() ?: false
        val usePageTitle = uriComponents["usePageTitle"]?.lowercase(Locale.CHINA)?.toBooleanStrictOrNull() ?: true
        val forceDesktop = uriComponents["forceDesktop"]?.lowercase(Locale.CHINA)?.toBooleanStrictOrNull() ?: false

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = pageTitle

        if (showClose) {
            // The close drawable is tinted to the text colour and replaces the up arrow, so the
            // home button reads as "close".
            val closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_close)!!.also {
                DrawableCompat.setTint(it, ContextCompat.getColor(this, R.color.colorBlackText))
            }
            supportActionBar?.setHomeAsUpIndicator(closeIcon)
        }

        binding.webViewPublic.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // The jar's cookies for cookieUri are copied into the WebView's CookieManager, keyed by
        // each cookie's domain, before loadUrl, so the first request already carries them.
        // toHttpUrl throws if cookieUri is not an http or https URL.
        if (cookieUri != null) {
            HttpUtils.HttpHelper.getCookieJar().getCookies(cookieUri.toHttpUrl()).forEach {
                CookieManager.getInstance().setCookie(it.domain, it.toString())
            }
        }

        if (forceDesktop) {
            // A desktop browser user agent makes sites serve their desktop layout.
            binding.webViewPublic.settings.userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.4896.75 Safari/537.36"
        }

        binding.webViewPublic.loadUrl(urlToLoad)
        binding.webViewPublic.webViewClient = MyWebViewClient(this, pageTitle, usePageTitle)
        binding.webViewPublic.webChromeClient = MyWebChromeClient(this)

        // Each dark setting is applied only when the feature check passes, because support depends
        // on the installed WebView. The strategy uses only the page's own dark theme instead of
        // darkening it algorithmically.
        if (isDarkMode()) {
            val settings = binding.webViewPublic.settings

            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
            }

            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
            }
        }

        // On the payment site a tips dialog appears once. The flag is saved after the dialog is
        // shown, so later visits skip it. The coroutine belongs to lifecycleScope, so if the
        // activity is destroyed during the 200 ms delay, neither the dialog nor the flag happens.
        if (urlToLoad.contains("payment.xidian.edu.cn")) {
            val settingsPref = getSharedPreferences("pref_webview", MODE_PRIVATE)
            val hasShownTips = settingsPref.getBoolean("has_shown_weixin_payment_tips", false)
            if (!hasShownTips) {
                lifecycleScope.launch {
                    delay(200)
                    MessageDialog.Builder(this@WebViewActivity).apply {
                        title = getString(R.string.weixin_payment_tips_title)
                        message = getString(R.string.weixin_payment_tips_content)
                        positiveButtonText = getString(R.string.ok)
                    }.show()
                    settingsPref.edit().putBoolean("has_shown_weixin_payment_tips", true).apply()
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.webview_activity_menu, menu)
        if (!openInBrowserEnabled) {
            // With showOpenIn=false the "open in browser" item is removed after inflation.
            menu.removeItem(R.id.open_in_browser)
        }
        return true
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.open_in_browser) {
            // This opens the page currently shown, or the original target if the WebView reports
            // no URL yet.
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(binding.webViewPublic.url ?: uriComponents["target"])))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * registerForActivityResult has to be called while the activity is being constructed, which
     * this property initializer does.
     */
    internal val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FileChooserResultCallback(this))
    /**
     * This holds the pending page's callback between onShowFileChooser and the picker's result.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null
    companion object {
        const val requestCode = 0
    }

}

/**
 * Keeps web pages (http and https) in the browser and offers every other link (an app's own
 * scheme) to the app that handles it; the bar shows the page's title when [usePageTitle] is set,
 * else [pageTitle].
 */
class MyWebViewClient(
    private val activity: WebViewActivity,
    private val pageTitle: String?,
    private val usePageTitle: Boolean
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning false lets the WebView load http and https links itself.
        if (request.url.scheme == "http" || request.url.scheme == "https") return false
        // Any other scheme gets a confirmation dialog, and ExternalLinkClickListener acts on the
        // positive button. Returning true stops the WebView from loading the link.
        MessageDialog.Builder(activity).apply {
            title = activity.getString(R.string.open_external_app)
            message = request.url.toString()
            positiveButtonText = activity.getString(R.string.ok)
            positiveListener = ExternalLinkClickListener(activity, request)
            negativeButtonText = activity.getString(R.string.cancel)
        }.show()
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        activity.viewBinding.progressWebView.isVisible = true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        activity.viewBinding.progressWebView.isVisible = false
        // When the page has no title, the title from the URI is used even if usePageTitle is set.
        activity.supportActionBar?.title = if (usePageTitle) view.title ?: pageTitle else pageTitle
    }
}

/** Shows the load progress, hands file inputs to the system picker and asks for location on a page's request. */
class MyWebChromeClient(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // WebView reports progress from 0 to 100, and onPageFinished hides the bar.
        activity.viewBinding.progressWebView.progress = newProgress
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // A picker still open for an earlier input is answered empty, so that input is not left waiting.
        activity.filePathCallback?.onReceiveValue(null)
        activity.filePathCallback = filePathCallback
        // createIntent builds the picker intent from the page's accept types. Returning true
        // commits to answering filePathCallback later.
        activity.resultLauncher.launch(fileChooserParams.createIntent())
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // If location is refused, the handlers explain why it is needed or direct the user to
        // settings. The callback is invoked only when both permissions are granted.
        PermissionX.init(activity).permissions(permissions)
            .onExplainRequestReason(PermissionRequestHandler(permissions, activity))
            .onForwardToSettings(WebViewPermissionHandler(permissions, activity))
            .request { allGranted, _, _ ->
                // A granted origin is remembered; a refusal is only told.
                if (allGranted) {
                    callback.invoke(origin, true, true)
                } else {
                    Toast.makeText(activity, R.string.no_permission_granted, Toast.LENGTH_SHORT).show()
                }
            }
    }
}
