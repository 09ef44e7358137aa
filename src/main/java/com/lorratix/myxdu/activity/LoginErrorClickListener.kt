/*
 * Dialog button listener with four actions keyed by code: 0 opens the authentication server page
 * in a browser from the login screen, and 1, 2 and anything else close the physics experiment,
 * splash and water screens. For example, code 7 falls to else and casts the host to the water
 * screen.
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.lorratix.myxdu.base.ui.BaseActivity

class LoginErrorClickListener(private val host: BaseActivity<*>, private val action: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> (host as LoginActivity).startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://ids.xidian.edu.cn/authserver")
                )
            )
            1 -> (host as PhysicsExperimentActivity).finishWithAnimation()
            2 -> (host as SplashActivity).finish()
            else -> (host as WaterActivity).finishWithAnimation()
        }
    }
}
