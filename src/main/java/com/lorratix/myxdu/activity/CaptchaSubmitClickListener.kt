/*
 * Submits the typed image captcha, together with maskNumber and the account token, to request a
 * message captcha. An empty field shows a toast instead and sends nothing.
 */
package com.lorratix.myxdu.activity

import android.view.View
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.lorratix.myxdu.R

class CaptchaSubmitClickListener(
    private val captchaInput: TextInputEditText,
    private val activity: WaterActivity,
    private val maskNumber: Double
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (captchaInput.text.isNullOrEmpty())
            Toast.makeText(
                activity,
                activity.getString(
                    R.string.water_captcha_required,
                    "图片"
                ),
                Toast.LENGTH_SHORT
            ).show()
        else
            activity.viewModel.sendMessageCaptcha(
                maskNumber,
                activity.accountToken,
                captchaInput.text.toString()
            )
    }
}
