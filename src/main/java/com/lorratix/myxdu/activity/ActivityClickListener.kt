/*
 * Handles clicks for three activities, choosing the action by `type`. Type 0 asks AboutActivity's
 * view model to check for updates. Type 1 opens a password-recovery web page from LoginActivity.
 * Any other value shows a device-number input dialog over WaterActivity. Each branch casts `host`
 * to its expected activity, so a type paired with a different host throws ClassCastException.
 */
package com.lorratix.myxdu.activity

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.widget.MessageDialog
import util.IntentArgsBuilder

class ActivityClickListener(
    private val host: BaseActivity<*>, private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                with(host as AboutActivity) { viewModel.checkUpdate() }
            }
            1 -> {
                with(host as LoginActivity) {
                    openWebView(
                        IntentArgsBuilder.build(
                            mapOf(
                                "target" to "http://ids.xidian.edu.cn/authserver/mobileGetPasswordController.do",
                                "title" to getString(R.string.forget_password)
                            )
                        )
                    )
                }
            }
            else -> {
                with(host as WaterActivity) {
                    val customView = View.inflate(this, R.layout.dialog_single_text_filed, null)
                    val etInput = customView.findViewById<TextInputEditText>(R.id.et_input)
                    etInput.hint = getString(R.string.device_num)
                    val message = getString(R.string.add_device_manually)
                    val negativeText = getString(R.string.cancel)
                    // The same TextInputEditText placed in the dialog's view is handed to the
                    // positive-button listener.
                    val listener = WaterCaptchaDialogListener(this, etInput)
                    val positiveText = getString(R.string.ok)
                    MessageDialog().apply {
                        this.message = message
                        this.customView = customView
                        positiveListener = listener
                        positiveButtonText = positiveText
                        negativeButtonText = negativeText
                        // Because MessageDialog is shown through the fragment manager, a
                        // cancelable dialog can be dismissed by back or an outside tap without
                        // running the positive listener.
                        isCancelable = true
                    }.show(supportFragmentManager, null)
                }
            }
        }
    }
}
