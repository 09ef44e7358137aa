/*
 * Closes the given login activity on any dialog button press, whichever button it is.
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface

class ActivityFinishDialogClickListener(private val activity: LoginActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
