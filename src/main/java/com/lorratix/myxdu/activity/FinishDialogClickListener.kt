/*
 * Dialog button listener that either closes the login screen (action 0) or, for any other action,
 * starts the main screen and then finishes the splash screen. The host must match the action, or
 * the cast throws.
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface
import android.content.Intent
import com.lorratix.myxdu.base.ui.BaseActivity

class FinishDialogClickListener(
    private val host: BaseActivity<*>,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> (host as LoginActivity).finish()
            else -> {
                (host as SplashActivity).startActivity(Intent(host, MainActivity::class.java))
                (host as SplashActivity).finish()
            }
        }
    }
}
