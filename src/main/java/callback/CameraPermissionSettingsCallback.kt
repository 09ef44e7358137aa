/*
 * Supplies PermissionX with a prompt that leads to the app's settings page after camera access has
 * been refused. The prompt is built from string resources and covers the permissions given at
 * construction.
 */
package callback

import android.content.Context
import com.lorratix.myxdu.R
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

/**
 * When the camera permission was denied for good, offers the app's settings page to grant it there.
 */
class CameraPermissionSettingsCallback(
    private val permissions: List<String>,
    private val context: Context
) : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        // Lists the constructor's permissions rather than deniedList, and joins a scan-error text
        // with a manual-grant hint that names the camera.
        scope.showForwardToSettingsDialog(
            permissions,
            "${context.getString(R.string.library_scan_error)}\n${
                context.getString(R.string.water_permission_manually, "相机")
            }",
            context.getString(R.string.ok),
            context.getString(R.string.cancel)
        )
    }
}
