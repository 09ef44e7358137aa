/*
 * Dialog button listener that opens the authentication page from the login screen (0), swaps the
 * splash screen for the login screen (1), or closes the sports screen (any other code).
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.lorratix.myxdu.base.ui.BaseActivity

class LoginLinkDialogClickListener(
    private val host: BaseActivity<*>,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> (host as LoginActivity).startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://ids.xidian.edu.cn/authserver")
                )
            )
            // The login screen is started first and the splash screen finishes after, so the
            // splash is removed from the back stack.
            1 -> {
                (host as SplashActivity).startActivity(Intent(host, LoginActivity::class.java))
                (host as SplashActivity).finish()
            }
            else -> (host as SportsActivity).finishWithAnimation()
        }
    }
}
