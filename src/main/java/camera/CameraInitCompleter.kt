/*
 * Serves as a future resolver and a permission-reason callback, with the meaning of primary and
 * secondary chosen by kind and by which callback runs. For kind 1 it starts CameraX setup on the
 * camera's executor. For any other kind it hands the completer to a shared reference. As a
 * permission callback it builds a two-line explanation for the denied camera permissions.
 */
package camera

import android.content.Context
import android.os.SystemClock
import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.h_2
import com.lorratix.myxdu.R
import com.lorratix.myxdu.summary.component.library.details.LibraryActivity
import permission.RequestReasonCallback
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

class CameraInitCompleter(
    @JvmField val primary: Any,
    @JvmField val kind: Int,
    @JvmField val secondary: Any,
) : CallbackToFutureAdapter.Resolver<Any?>, RequestReasonCallback {
    // kind 为 1 时在相机执行器上初始化 CameraX，否则只保存 completer 以便取消
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        return when (kind) {
            1 -> {
                val cameraX = primary as CameraX
                val context = secondary as Context
                // The start time is read before the task is queued and passed along with the
                // executor and completer. The returned string only labels the future for
                // debugging.
                val executor: Executor = cameraX.d
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(androidx.camera.core.d(cameraX, context, executor, completer, elapsedRealtime))
                "CameraX initInternal"
            }
            else -> {
                // Primary and secondary must match the kind given at construction. Otherwise these
                // casts throw ClassCastException.
                val reference = primary as AtomicReference<CallbackToFutureAdapter.Completer<Any?>>
                val tag = secondary as String
                // Whoever holds the reference can later resolve or cancel the future. A second
                // attach overwrites the completer stored earlier.
                reference.set(completer)
                "$tag-cancellation"
            }
        }
    }

    override fun onRequestReason(scope: h_2, list: ArrayList<*>) {
        val permissions = primary as List<String>
        // Here primary must be the permission list and secondary a LibraryActivity. The message
        // joins the scan-error title and the manual-permission tip, formatted with the camera
        // label, and goes with OK and Cancel labels and the permissions to scope.d.
        val requireContext: Context = secondary as LibraryActivity
        val guideTitle = requireContext.getString(R.string.library_scan_error)
        val guideTip: String =
            requireContext.getString(R.string.water_permission_manually, "相机")
        scope.d(
            "$guideTitle\n$guideTip",
            requireContext.getString(R.string.ok),
            requireContext.getString(R.string.cancel),
            permissions
        )
    }
}
