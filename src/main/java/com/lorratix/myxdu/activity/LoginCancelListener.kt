/*
 * When the attached dialog is cancelled, finishAffinity closes LoginActivity and the activities
 * below it in its task.
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface

class LoginCancelListener(private val activity: LoginActivity) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        activity.finishAffinity()
    }
}
