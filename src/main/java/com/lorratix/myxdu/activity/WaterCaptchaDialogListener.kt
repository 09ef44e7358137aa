/*
 * Any button of the dialog sends the typed text and the account id to scanQrCode, since which is
 * not checked.
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface
import com.google.android.material.textfield.TextInputEditText

class WaterCaptchaDialogListener(
    private val activity: WaterActivity,
    private val input: TextInputEditText
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.scanQrCode(input.text.toString(), activity.accountId)
    }
}
