/*
 * Dialog button listener that closes the physics experiment screen (action 0) or, for any other
 * action, opens the authentication page in a browser from the splash screen without finishing it.
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.lorratix.myxdu.base.ui.BaseActivity

class SystemClosedDialogListener(private val host: BaseActivity<*>, private val action: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> (host as PhysicsExperimentActivity).finishWithAnimation()
            else -> (host as SplashActivity).startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://ids.xidian.edu.cn/authserver")
                )
            )
        }
    }
}
