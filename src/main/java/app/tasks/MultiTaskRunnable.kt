/*
 * Runs one deferred action chosen by kind, reading target, argument and extra as the types that
 * action expects. Kind 0 applies a pending zoom state when the zoom control's flag f is set;
 * otherwise it resets the zoom to 1.0 and fails the completer with a cancellation. Kind 1 starts
 * emoji metadata loading on a supplied thread pool and reports any failure to the given callback.
 */
package app.tasks

import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.emoji2.text.EmojiCompatInitializer
import java.util.concurrent.ThreadPoolExecutor

class MultiTaskRunnable(
    val target: Any,
    val argument: Any,
    val extra: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val zoomControl = target as q.b1_2
                val completer = argument as CallbackToFutureAdapter.a_2
                val zoomState = extra as w.o0_2
                if (!zoomControl.f) {
                    // Camera is inactive: reset the zoom and cancel the request
                    val resetState: a0.a_2 = synchronized(zoomControl.c) {
                        // The reset to 1.0f and the snapshot taken by a0.c_2.d are both done
                        // inside c's lock, so the snapshot reflects the reset.
                        zoomControl.c.d(1.0f)
                        a0.c_2.d(zoomControl.c)
                    }
                    zoomControl.b(resetState)
                    // On this path the completer is finished with OperationCanceledException, not
                    // a result.
                    completer.b(CameraControl.OperationCanceledException("Camera is not active."))
                } else {
                    // On the active path the new state is published first, the completer is passed
                    // to e together with zoomState.b(), and a.k() runs last; the completer is not
                    // completed in this method.
                    zoomControl.b(zoomState)
                    zoomControl.e.b(zoomState.b(), completer)
                    zoomControl.a.k()
                }
            }
            1 -> initEmojiCompat()
            else -> {
                val target = target as androidx.room.l_2
                val argument = argument as x1.e_2
                val extra = extra as androidx.room.m_2
                argument.a()
                throw NullPointerException()
            }
        }
    }

    /**
     * Loads the emoji metadata through the default font provider on the given executor
     * and reports a failure to the callback.
     */
    private fun initEmojiCompat() {
        var provider: androidx.emoji2.text.f_2.c_2? = null
        val target = target as EmojiCompatInitializer.b_2
        val argument = argument as androidx.emoji2.text.f_2.h_2
        val extra = extra as ThreadPoolExecutor

        try {
            // A null provider becomes a RuntimeException, so the catch block reports the missing
            // provider the same way as any other failure.
            provider = androidx.emoji2.text.c_2.a(target.a)
            if (provider == null) {
                throw RuntimeException("EmojiCompat font provider not available on this device.")
            }

            // Let the metadata loader run on the supplied executor
            val metadataLoader = provider.a as androidx.emoji2.text.k_2.b_2
            // The executor is written to f while d_3's lock is held.
            synchronized(metadataLoader.d_3) { metadataLoader.f = extra }
            provider.a.a(androidx.emoji2.text.g_2(argument, extra))
        } catch (t: Throwable) {
            // Any Throwable is passed to argument's a(), then the pool is shut down so it accepts
            // no further tasks.
            argument.a(t)
            extra.shutdown()
        }
    }
}
