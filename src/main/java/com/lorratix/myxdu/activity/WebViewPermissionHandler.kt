package com.lorratix.myxdu.activity

import com.lorratix.myxdu.R
import permission.SettingsPromptCallback

/**
 * Asks the user to grant the location permission manually.
 */
class WebViewPermissionHandler(
    val list: List<String>,
    val we: WebViewActivity,
) : SettingsPromptCallback {
    /**
     * Re-requests the stored list rather than the permission argument passed in.
     */
    override fun onForwardToSettings(diaglog: androidx.room.h_2, permission: ArrayList<String>) {
        val activity = we
        val permissions = list
        diaglog.d(
            "${activity.getString(R.string.require_location)}\n${
                activity.getString(R.string.water_permission_manually, "位置")
            }",
            activity.getString(R.string.ok),
            activity.getString(R.string.cancel),
            permissions
        )
    }
}
