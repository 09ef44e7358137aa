/*
 * Dialog button handler that opens the WebView request's URL in another app, in a new task.
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.Toast
import com.lorratix.myxdu.R

class ExternalLinkClickListener(
    val activity: WebViewActivity,
    val request: WebResourceRequest?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A null request throws inside the try. That error, and any failure to start the activity,
        // such as no app handling the URL, is printed and reported with the call_app_failed toast.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request!!.url.toString())).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, activity.getString(R.string.call_app_failed), Toast.LENGTH_SHORT)
                .show()
        }
    }
}
