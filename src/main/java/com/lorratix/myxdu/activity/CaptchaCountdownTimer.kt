/*
 * Runs a 60-second countdown that ticks once a second and shows the seconds left on the button,
 * decrementing a counter shared with its creator. When it finishes, the counter is reset to 60 and
 * the button is enabled again.
 */
package com.lorratix.myxdu.activity

import android.os.CountDownTimer
import com.google.android.material.button.MaterialButton
import com.lorratix.myxdu.R
import kotlin.jvm.internal.Ref

class CaptchaCountdownTimer(
    private val secondsLeft: Ref.IntRef,
    private val button: MaterialButton
) : CountDownTimer(60000, 1000) {
    override fun onFinish() {
        secondsLeft.element = 60
        button.isEnabled = true
        button.setText(R.string.water_message_send)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Starting from 60, the first tick shows 59, because the decrement comes before the label
        // is set.
        secondsLeft.element--
        button.text = secondsLeft.element.toString()
    }
}
