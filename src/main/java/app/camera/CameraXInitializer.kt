/*
 * Serves two roles over one untyped payload. As the permission explain-reason callback, it shows a
 * localized dialog for a permission list. As the future resolver, it chains an async step onto
 * CameraX.q on the main thread and then hands the outcome to CameraInitCompleter. Each role casts
 * payload to its own type, so the wrong payload throws ClassCastException.
 */
package app.camera

import android.content.Context
import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.lorratix.myxdu.R
import futures.ChainedFuture
import futures.FutureHelpers
import permission.ExplainReasonCallback
import permissionscope.ExplainScope

class CameraXInitializer(
    context: Context,
    private val payload: Any,
) : CallbackToFutureAdapter.Resolver<Void>, ExplainReasonCallback {

    private val context = context

    override fun onExplainReason(scope: ExplainScope, list: List<*>) {
        // The cast is unchecked per element, so a non-string entry fails only when the dialog
        // reads it.
        @Suppress("UNCHECKED_CAST")
        scope.showReasonDialog(
            context.getString(R.string.library_camera_permission_required),
            context.getString(R.string.ok),
            context.getString(R.string.cancel),
            payload as List<String>,
        )
    }

    /**
     * The returned string is only a label for the future; the completer is settled later by the
     * listener.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        payload as CameraX
        synchronized(CameraX.m) {
            val cameraProviderFuture = ChainedFuture.from(CameraX.q).thenAsync(
                androidx.camera.core.c_2(payload, context),
                CameraXExecutors.mainThreadExecutor()
            )
            // When the chained future finishes, the listener runs on the main thread and passes
            // that future and the completer to CameraInitCompleter.
            cameraProviderFuture.addListener(
                FutureHelpers.ListenerRunnable(cameraProviderFuture, CameraInitCompleter(payload, completer)),
                CameraXExecutors.mainThreadExecutor()
            )
            return "CameraX-initialize"
        }
    }
}
