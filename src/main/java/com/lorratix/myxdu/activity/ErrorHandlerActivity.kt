/*
 * Shows the crash details that CustomActivityOnCrash places in the launching intent, in a
 * scrollable text view without a back button. Copying the details and restarting the app are
 * handled by listener objects, each given this activity and the value 1.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityErrorHandlerBinding

class ErrorHandlerActivity : BaseActivity<ActivityErrorHandlerBinding>(
    hasToolbar = true,
    titleResId = R.string.error_handler_activity_title,
    showBackButton = false
) {

    override val viewBinding by lazy {
        ActivityErrorHandlerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.apply {
            tvStackTrace.text = CustomActivityOnCrash.getAllErrorDetailsFromIntent(
                this@ErrorHandlerActivity,
                intent
            )
            // Lets the text view scroll a long trace on its own, without an enclosing scroll
            // container.
            tvStackTrace.movementMethod = ScrollingMovementMethod()
            copyButton.setOnClickListener(CopyCrashClickListener(this@ErrorHandlerActivity, 1))
            restartButton.setOnClickListener(
                WaterNavigationClickListener(
                    this@ErrorHandlerActivity,
                    1
                )
            )
        }
    }
}
