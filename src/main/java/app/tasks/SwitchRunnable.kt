/*
 * Chooses among three tasks, each taking its inputs from first, second and third. One releases a
 * capture session on a camera, one handles a Room query, and one delivers either a response or a
 * cancellation error to a call's callback.
 */
package app.tasks

import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import app.sqlite.SqlQuery
import java.io.IOException

// Runs one of several deferred tasks, chosen by [type].
class SwitchRunnable(val first: Any?, val second: Any?, val third: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (first as Camera2CameraImpl).run {
                val captureSession = (second as CaptureSession?)
                val internalReleaseRunnable = (third as Runnable?)
                // The session is removed from v before v(captureSession) is called.
                // internalReleaseRunnable runs on the main thread once the returned future
                // completes.
                v.remove(captureSession)
                v(captureSession).addListener(internalReleaseRunnable, CameraXExecutors.mainThreadExecutor())
                            }
            
            }
            1 -> {
                (first as androidx.room.l_2).run {
                val query = (second as SqlQuery)
                val interceptorProgram = (third as androidx.room.m_2)
                // reads the query, then always fails with a NullPointerException
                query.sql
                throw NullPointerException() }
                            }
            else -> {
                (first as retrofit2.i_2.a_2.a).run {
                val callback = (second as retrofit2.d)
                val response = (third as retrofit2.w_2?)
                val call = `this$0`
                // When call.e.c() is true, the callback's b gets an IOException with the message
                // "Canceled"; otherwise a gets the response, which may be null.
                if (call.e.c()) {
                    callback.b(call, IOException("Canceled"))
                } else {
                    callback.a(call, response)
                }
                            }
            
            }
        }
    }
}
