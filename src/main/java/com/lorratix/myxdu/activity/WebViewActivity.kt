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
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityWebViewBinding
import com.lorratix.myxdu.widget.MessageDialog
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled")
class WebViewActivity : BaseActivity<ActivityWebViewBinding>(true) {

    // Decoded query parameters of the myxdu:// URI passed in the "uri" extra
    private val uriComponents by lazy {
        requireNotNull(intent.getStringExtra("uri")) { "Missing uri in extra" }.run {
            require(startsWith("myxdu://")) { "Invalid URI: $this. MyXdu URI must start with myxdu://." }
            // Each query pair is split on '=' and both halves are URL-decoded; a pair with no '='
            // has no second element and throws. A repeated key keeps its last value, and a URI
            // with no query gives an empty map.
            Uri.parse(this).encodedQuery?.split("&")?.associate {
                it.split("=").let { kv ->
                    URLDecoder.decode(kv[0], "utf-8") to URLDecoder.decode(kv[1], "utf-8")
                }
            } ?: emptyMap()
        }
    }

    private val openInBrowserEnabled by lazy {
        // Only a case-insensitive "true" or "false" is honoured; any other value falls back to the
        // default, which is true here.
        uriComponents["showOpenIn"]?.lowercase(Locale.CHINA)?.toBooleanStrictOrNull() ?: true
    }

    private val binding by lazy {
        ActivityWebViewBinding.inflate(layoutInflater)
    }

    override val viewBinding get() = binding

    override fun onBackPressed() {
        // Back navigates the WebView history first and only leaves the activity once there is
        // nothing to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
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
        // Same strict boolean parsing as showOpenIn. The defaults differ per flag: close and
        // desktop mode are off, page title is on.
        val showClose = uriComponents["showClose"]?.lowercase(Locale.CHINA)?.toBooleanStrictOrNull() ?: false
        val usePageTitle = uriComponents["usePageTitle"]?.lowercase(Locale.CHINA)?.toBooleanStrictOrNull() ?: true
        val forceDesktop = uriComponents["forceDesktop"]?.lowercase(Locale.CHINA)?.toBooleanStrictOrNull() ?: false

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = pageTitle

        if (showClose) {
            val closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_close)!!.also {
                DrawableCompat.setTint(it, ContextCompat.getColor(this, R.color.colorBlackText))
            }
            supportActionBar?.setHomeAsUpIndicator(closeIcon)
        }

        binding.webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        if (cookieUri != null) {
            // Cookies are injected before the first load so the initial request already carries
            // them.
            retrofit2.d_2.o(cookieUri).forEach {
                CookieManager.getInstance().setCookie(it.domain, it.toString())
            }
        }

        // A desktop user agent makes the server return its desktop layout instead of the mobile
        // one.
        if (forceDesktop) {
            binding.webView.settings.userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.4896.75 Safari/537.36"
        }

        // With no target in the URI this loads an empty string.
        binding.webView.loadUrl(urlToLoad)
        binding.webView.webViewClient = MyWebViewClient(this, pageTitle, usePageTitle)
        binding.webView.webChromeClient = MyWebChromeClient(this)

        if (shouldForceDark(this)) {
            val settings = binding.webView.settings

            // Darkening is restricted to pages that declare their own dark theme, and is only
            // applied where the installed WebView supports the feature.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkBehavior(settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
            }

            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
            }
        }

        if (urlToLoad.contains("payment.xidian.edu.cn")) {
            val settingsPref = getSharedPreferences("pref_webview", MODE_PRIVATE)
            // The payment tips appear once per install; the flag is only written after the dialog
            // has been shown.
            val hasShownTips = settingsPref.getBoolean("has_shown_weixin_payment_tips", false)
            if (!hasShownTips) {
                lifecycleScope.launch {
                    // The short delay lets the activity finish its first layout before the dialog
                    // opens.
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
            menu.removeItem(R.id.open_in_browser)
        }
        return true
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.open_in_browser) {
            // Uses the page currently shown, falling back to the original target when the WebView
            // has no URL yet.
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(binding.webView.url ?: uriComponents["target"])))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    internal val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FileChooserResultCallback(this))
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null
    companion object {
        const val requestCode = 0
    }

}
