/*
 * Click listener whose action code selects one of four screen-specific tasks: opening the EULA
 * page, restarting the app after a crash, reloading the login captcha, or requesting camera
 * permission on the water screen. Each action casts the host to its own activity type, so a
 * mismatch throws on click.
 */
package com.lorratix.myxdu.activity

import android.view.View
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseActivity
import com.permissionx.guolindev.PermissionX
import util.IntentArgsBuilder

class WaterNavigationClickListener(
    private val host: BaseActivity<*>,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (host as AboutActivity).openWebView(
                IntentArgsBuilder.build(
                    mapOf(
                        "target" to "https://website.example/eula.html",
                        "title" to (host as AboutActivity).getString(R.string.eula),
                        "usePageTitle" to true,
                        "showOpenIn" to false
                    )
                )
            )
            // The restart runs only if the crash screen's intent carries a CustomActivityOnCrash
            // config; otherwise the click does nothing.
            1 -> CustomActivityOnCrash.getConfigFromIntent((host as ErrorHandlerActivity).intent)?.let {
                CustomActivityOnCrash.restartApplication(
                    host,
                    it
                )
            }
            2 -> (host as LoginActivity).loadCaptcha()
            else -> {
                // Request the camera permission
                val activity = host as WaterActivity
                val permissions = mutableListOf("android.permission.CAMERA")
                val request = PermissionX.init(activity).permissions(permissions)
                // The explanation and settings callbacks are registered before request() starts
                // the flow, so they are in place when PermissionX calls them.
                request.explainReasonBeforeRequest()
                request.onExplainRequestReason(CameraPermissionCallback(permissions, activity))
                request.onForwardToSettings(PermissionRequestHandler(permissions, activity))
                request.request(ActivityCallbacks(activity))
            }
        }
    }
}
