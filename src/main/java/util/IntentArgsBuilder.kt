/*
 * Joins map entries into one query string after a fixed prefix.
 */
package util

import java.net.URLEncoder

/**
 * Builds the myxdu:// URI that WebViewActivity reads from its "uri" extra: each argument (target,
 * title, usePageTitle, showClose, forceDesktop, showOpenIn, cookieUri) becomes a URL-encoded query
 * pair.
 */
object IntentArgsBuilder {
    fun build(args: Map<String, Any>): String = args.entries.joinToString("&", "myxdu://webview?") {
        URLEncoder.encode(it.key, "utf-8") + "=" + URLEncoder.encode(it.value.toString(), "utf-8")
    }
}
