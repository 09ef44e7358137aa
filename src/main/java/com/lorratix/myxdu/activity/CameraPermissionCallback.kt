package com.lorratix.myxdu.activity

import com.lorratix.myxdu.R

/**
 * The denied list is ignored; the same full permissions list is asked for again.
 */
class CameraPermissionCallback(
    private val permissions: List<String>,
    private val activity: WaterActivity
) : b8.a_2 {
    override fun b(scope: y5.e_2, deniedList: List<String>) {
        scope.c(
            activity.getString(R.string.water_camera_permission_required),
            activity.getString(R.string.ok),
            activity.getString(R.string.cancel),
            permissions
        )
    }
}
