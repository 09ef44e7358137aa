/*
 * Connects two asynchronous APIs, reading one owner, value and context triple according to kind.
 * As a future resolver, kind 0 queues a focus-and-metering task on the control's executor; other
 * kinds register a capture callback on the camera info using the main-thread executor and keep it
 * in a list. As a permission-result callback, it grants a web page's geolocation request or shows
 * a toast.
 */
package app.tasks

import android.util.Rational
import android.webkit.GeolocationPermissions
import android.widget.Toast
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.WebViewActivity
import java.util.ArrayList

class ResultCallback(
    val owner: Any,
    val value: Any,
    val context: Any,
    val kind: Int
) : CallbackToFutureAdapter.b_2,
    b8.c_2 {
    /**
     * Every kind other than 0 takes the else path in both when blocks, so the returned label
     * always matches the action started in the first block.
     */
    override fun e(completer: CallbackToFutureAdapter.a_2): String {
        when (kind) {
            0 -> {
                val focusMeteringControl = owner as q.l0_2
                val action = value as w.p_2
                val rational = context as Rational
                val focusTask = q.g0_2(rational, focusMeteringControl, action, completer)
                focusMeteringControl.b.execute(focusTask)
            }
            else -> {
                owner as androidx.camera.view.a_2
                val cameraInfo = value as w.i_2
                val callbacks = context as MutableList<Any?>
                // The callback built from the completer and the camera info is added to the
                // supplied list and then registered to run on the main thread.
                val captureCallback = c0.d(completer, cameraInfo)
                callbacks.add(captureCallback)
                (cameraInfo as androidx.camera.core.impl.m_2).e(CameraXExecutors.mainThreadExecutor(), captureCallback)
            }
        }
        when (kind) {
            0 -> return "startFocusAndMetering"
            else -> {
                return "waitForCaptureResult"
            }
        }
    }

    override fun f(
        z: Boolean,
        list: ArrayList<String?>?,
        list1: ArrayList<String?>?
    ) {
        val callback: GeolocationPermissions.Callback = owner as GeolocationPermissions.Callback
        val origin: String = value as String
        val activity: WebViewActivity = context as WebViewActivity
        // A grant calls invoke with allow and retain both true, so the origin's permission is
        // kept; a refusal only shows a toast and never calls invoke.
        if (z) {
            callback.invoke(origin, true, true)
        } else {
            Toast.makeText(activity,
                R.string.no_permission_granted, 0).show()
        }
    }
}
