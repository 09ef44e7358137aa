/*
 * Opens the donate page in the app's web view. The target address and the localized title go into
 * a string map that IntentArgsBuilder turns into the argument openWebView receives.
 */
package com.lorratix.myxdu.fragment

import android.view.View
import com.lorratix.myxdu.R
import util.IntentArgsBuilder

class MeDonateClickListener(
    private val fragment: MeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            openWebView(
                IntentArgsBuilder.build(
                    mutableMapOf<String, String>().apply {
                        this["target"] = "https://app.example/#donate"
                        this["title"] = getString(R.string.donate)
                    }
                )
            )
        }
    }
}
