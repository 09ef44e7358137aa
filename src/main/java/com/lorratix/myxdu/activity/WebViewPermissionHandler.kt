/*
 * Supplies the PermissionX go-to-settings callback for the web view activity. The dialog lists the
 * permissions given at construction.
 */
package com.lorratix.myxdu.activity

import com.lorratix.myxdu.R
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

/**
 * Asks the user to grant the location permission manually.
 */
class WebViewPermissionHandler(
    val list: List<String>,
    val we: WebViewActivity,
) : ForwardToSettingsCallback {
    override fun onForwardToSettings(diaglog: ForwardScope, permission: List<String>) {
        val activity = we
        val permissions = list
        // The incoming permission list is not used. The message puts require_location above
        // water_permission_manually, which is filled with a fixed location label.
        diaglog.showForwardToSettingsDialog(
            permissions,
            "${activity.getString(R.string.require_location)}\n${
                activity.getString(R.string.water_permission_manually, "位置")
            }",
            activity.getString(R.string.ok),
            activity.getString(R.string.cancel)
        )
    }
}
