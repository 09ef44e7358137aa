/*
 * Click listener with two modes: action 0 opens an open source item's URI from the open source
 * screen, and any other action submits the text field's content to the water screen's login. The
 * widget and extra arguments change type with the action, so each must match it.
 */
package com.lorratix.myxdu.activity

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.lorratix.myxdu.R
import app.course.model.OpenSourceItem

class OpenLinkListener(
    private val widget: KeyEvent.Callback,
    private val extra: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (widget as OpenSourceActivity).startActivityWithAnimation(
                Intent(Intent.ACTION_VIEW).setData(Uri.parse((extra as OpenSourceItem).uri))
            )
            else -> {
                val et = widget as TextInputEditText
                val water = extra as WaterActivity
                // Null or empty text only shows a toast built from the water_captcha_required
                // string; login runs only with non-empty input.
                if (et.text == null || et.text?.isEmpty() == true) {
                    Toast.makeText(
                        water,
                        water.getString(R.string.water_captcha_required, "短信"),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    water.viewModel.login(water.accountToken, et.text.toString())
                }
            }
        }
    }
}
