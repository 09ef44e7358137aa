/*
 * Runs one of five deferred tasks picked by type, casting target and payload differently in each
 * branch. Two branches raise exceptions on purpose. A fragment strict-mode violation is logged and
 * rethrown, and a failure while terminating a DeferrableSurface becomes an
 * IllegalArgumentException. The other three do separate work: one removes a j_2 from two
 * repository collections before passing a state on, one wraps a Surface for a consumer, and one
 * sends a copy of invalidated table names to observers.
 */
package app.tasks

import android.util.Log
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.fragment.app.strictmode.Violation
import androidx.room.k_2
import app.camera.CameraLogger
import app.util.ValueConsumer
import java.util.Arrays

class ActionRunnable(val target: Any?, val type: Int, val payload: Any?) : Runnable {
    private fun terminateSurface() {
        (target as DeferrableSurface).run {
        val errorMessage = (payload as String?)
        // e.get() must finish without throwing before the termination is recorded; if it throws,
        // the payload string is logged as the stack trace text.
        try {
            e.get()
            e(DeferrableSurface.h.decrementAndGet(), DeferrableSurface.g.get(), "Surface terminated")
        } catch (e: Exception) {
            val message = "Unexpected surface termination for $this"
            CameraLogger.error("DeferrableSurface", message + "\nStack Trace:\n" + errorMessage, null)
            // The exception is built while holding lock a, so c and b in its message are read
            // under that lock.
            synchronized(a) {
                throw IllegalArgumentException(String.format(
                    "DeferrableSurface " +
                        "%s [closed: %b, use_count: %s] terminated with unexpected exception.", this,
                    c, b
                ), e)
            }
        }
         }
    }

    private fun notifyTablesInvalidated() {
        (target as k_2).run {
        val tables = (payload as Array<String>)
        val tracker = b
        // Observers get a copy of the array, so changes they make don't reach the payload.
        val tableNames = Arrays.copyOf(tables, tables.size)
        // Iterating under tracker.j's lock stops the observer map from changing during
        // notification.
        synchronized(tracker.j) {
            // observers of type k_2.a are not notified
            for ((observer, wrapper) in tracker.j) {
                if (observer !is k_2.a) {
                    wrapper.b(tableNames)
                }
            }
        }
         }
    }

    override fun run() {
        when (type) {
            0 -> {
                (target as androidx.camera.camera2.internal.j_2).run {
                val state = (payload as androidx.camera.camera2.internal.h_2?)
                val repository = b
                // Both removals happen under repository.b's lock, so the two collections change
                // together; f.l runs only after the lock is released.
                synchronized(repository.b) {
                            repository.c.remove(this)
                            repository.d.remove(this)
                        }
                f.l(state)
            }
            
            }
            1 -> {
                (target as ValueConsumer<Any?>).run {
                val surface = (payload as Surface?)
                accept(androidx.camera.core.a_2(3, surface))
            }
            
            }
            2 -> {
                terminateSurface()
            }
            3 -> {
                val message = target as String?
                val variable = (payload as Violation)
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", variable)
                // The violation is rethrown after logging, so type 3 never returns normally.
                throw variable
            }
            else -> {
                notifyTablesInvalidated()
            }
        }
    }
}
