/*
 * A PermissionX explain callback that shows the camera reason dialog with OK and cancel labels.
 */
package permission

import android.content.Context
import com.lorratix.myxdu.R
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * Tells why the library scanner needs the camera before the permission is asked for.
 */
class CameraPermissionExplainCallback(
    private val context: Context,
    private val permissions: List<String>
) : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        // deniedList is ignored, so the dialog always names every permission given at
        // construction; OK asks for them again.
        scope.showRequestReasonDialog(
            permissions,
            context.getString(R.string.library_camera_permission_required),
            context.getString(R.string.ok),
            context.getString(R.string.cancel)
        )
    }
}
