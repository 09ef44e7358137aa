/*
 * Runs one deferred action chosen by kind, reading target and argument as the types that action
 * expects; a kind paired with the wrong objects fails with ClassCastException. Among the actions
 * are: removing an entry from two collections, marking a camera use case active and refreshing the
 * camera, releasing a Surface and then its SurfaceTexture, forwarding a completer or request to a
 * handler, and queueing a Runnable before calling a() on its holder.
 */
package app.tasks

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.HashMap

class CallbackRunnable(
    val target: Any,
    val kind: Int,
    val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val target = target as q.g_2
                val argument = argument as androidx.camera.core.impl.e_2
                val callbacks = target.r
                // Removal runs on both a and b, so the entry is taken out of each of them.
                callbacks.a.remove(argument)
                callbacks.b.remove(argument)
            }
            1 -> {
                val camera = target as Camera2CameraImpl
                val argument = argument as UseCase
                val attachState = camera.d
                camera.p("Use case $argument ACTIVE", null)
                try {
                    // The key joins d() with the hash code, so two instances sharing the same d()
                    // get separate entries; for example, "Preview" with hash 12345 gives
                    // "Preview12345".
                    val useCaseId: String = argument.d() + argument.hashCode()
                    val sessionConfig = argument.k
                    val hashMap: HashMap<Any?, Any?> = attachState.b
                    var attachInfo = hashMap[useCaseId] as androidx.camera.core.impl.y0_2.a_2?
                    if (attachInfo == null) {
                        attachInfo = androidx.camera.core.impl.y0_2.a_2(sessionConfig)
                        hashMap[useCaseId] = attachInfo
                    }
                    // The flag is set on the stored record before d() is called with the same key
                    // and session config, and A() runs only after both.
                    attachInfo.c = true
                    attachState.d(argument.d() + argument.hashCode(), argument.k)
                    camera.A()
                } catch (e1: NullPointerException) {
                    camera.p("Failed to set already detached use case active", null)
                }
            }
            // The Surface is released first and the SurfaceTexture second.
            2 -> {
                val argument = argument

                val target = target

                (target as Surface).release()
                (argument as SurfaceTexture).release()
            }
            3 -> (target as v.c_2).c(argument as CallbackToFutureAdapter.a_2)
            4 -> {
                val target = target as w.c0_2
                val argument = argument as androidx.camera.core.impl.b0_2.a_2
                argument.c(target)
            }
            5 -> {
                val target = target as SurfaceRequest.f_2
                val argument = argument as SurfaceRequest.e_2
                (target as c0.f_2).a(argument)
            }
            6 -> {
                val target = target as androidx.lifecycle.e_2
                val argument = argument as Runnable

                // offer returns false when the queue refuses the runnable; that becomes an
                // IllegalStateException, and a() is reached only after a successful enqueue.
                if (!target.d.offer(argument)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }

                target.a()
            }
            else -> {
                val target = target as androidx.room.l_2
                val argument = argument as String
                val bindArgs = emptyList<Any?>()
                throw NullPointerException()
            }
        }
    }
}
