package util

import java.net.URLEncoder

/**
 * Builds the myxdu:// URI that WebViewActivity reads from its "uri" extra: each argument becomes a
 * URL-encoded query pair (target, title, usePageTitle, showOpenIn, ...).
 */
object IntentArgsBuilder {
    fun build(args: Map<String, Any>): String =
        "myxdu://webview?" + args.entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "utf-8") + "=" + URLEncoder.encode(value.toString(), "utf-8")
        }
}
