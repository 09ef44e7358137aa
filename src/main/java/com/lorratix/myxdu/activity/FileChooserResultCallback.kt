/*
 * Delivers the file picker's result to the WebView's pending file-chooser callback.
 */
package com.lorratix.myxdu.activity

import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class FileChooserResultCallback(
    val activity: WebViewActivity,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Nothing happens if no callback is pending. parseResult turns the result code and intent
        // into Uris, or null on cancel. The callback is then cleared so it is answered only once.
        activity.filePathCallback?.let {
            val uris =
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            it.onReceiveValue(uris)
            activity.filePathCallback = null
        }
    }
}
