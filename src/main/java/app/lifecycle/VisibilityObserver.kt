/*
 * Mirrors the lifecycle onto ScreenState.visible: ON_START sets it true, ON_STOP sets it false,
 * and every other event leaves it unchanged.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class VisibilityObserver(state: ScreenState) : LifecycleEventObserver {

    private val stateRef = state

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            stateRef.visible = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            stateRef.visible = false
        }
    }
}
