/*
 * Click listener for two hosts: action 0 opens the privacy statement page in the about screen's
 * web view, and any other action copies the crash screen's stack trace text to the clipboard. The
 * host must be the activity that matches the action, or the cast fails on click.
 */
package com.lorratix.myxdu.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseActivity
import util.IntentArgsBuilder

class CopyCrashClickListener(private val host: BaseActivity<*>, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (host as AboutActivity).openWebView(
                IntentArgsBuilder.build(
                    mapOf(
                        "target" to "https://website.example/privacy_policy.html",
                        "title" to host.getString(R.string.privacy_statement),
                        "usePageTitle" to true,
                        "showOpenIn" to false
                    )
                )
            )
            else -> {
                val clipboard =
                    (host as ErrorHandlerActivity).getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText("myxdu_crash", host.viewBinding.tvStackTrace.text))
                Toast.makeText(host, R.string.success_copy, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
