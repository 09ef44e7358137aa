/*
 * Dialog cancel listener that calls finishAffinity on the about screen (action 0) or the main
 * screen (any other action), closing that activity and the ones below it in the task that share
 * its affinity.
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface
import com.lorratix.myxdu.base.ui.BaseActivity

class FinishOnCancelListener(private val host: BaseActivity<*>, private val action: Int) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (action) {
            0 -> (host as AboutActivity).finishAffinity()
            else -> (host as MainActivity).finishAffinity()
        }
    }
}
