/*
 * Click listener whose action code picks one of three behaviours, and whose payload must be the
 * matching type: an about screen for 0, a login screen for 1, or an image URI string otherwise. A
 * payload of the wrong type for its action throws ClassCastException when the view is clicked.
 */
package com.lorratix.myxdu.activity

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import coil.load
import coil.request.CachePolicy
import com.lorratix.myxdu.R
import util.IntentArgsBuilder

class CaptchaImageClickListener(
    private val action: Int,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (payload as AboutActivity).openWebView(
                IntentArgsBuilder.build(
                    mapOf(
                        "target" to "https://website.example",
                        "title" to (payload as AboutActivity).getString(R.string.official_website),
                        "usePageTitle" to true
                    )
                )
            )
            1 -> {
                (payload as LoginActivity).viewModel.clearCookie()
                Toast.makeText(
                    payload as LoginActivity,
                    (payload as LoginActivity).getString(R.string.fixed_login),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            else -> {
                // Any action other than 0 or 1 treats the clicked view as an ImageView and loads
                // the URI into it.
                val imageUri = payload as String
                (v as ImageView).load(imageUri) {
                    // Both caches are off, so a repeated click on the same URI fetches the image
                    // again instead of showing a cached copy.
                    memoryCachePolicy(CachePolicy.DISABLED)
                    diskCachePolicy(CachePolicy.DISABLED)
                }
            }
        }
    }
}
