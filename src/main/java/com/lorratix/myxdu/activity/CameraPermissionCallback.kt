/*
 * When a permission request needs an explanation, shows a reason dialog built from the activity's
 * strings. The dialog asks again for the full permission list given at construction, not only
 * deniedList.
 */
package com.lorratix.myxdu.activity

import com.lorratix.myxdu.R
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

class CameraPermissionCallback(
    private val permissions: List<String>,
    private val activity: WaterActivity
) : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(
            permissions,
            activity.getString(R.string.water_camera_permission_required),
            activity.getString(R.string.ok),
            activity.getString(R.string.cancel)
        )
    }
}
