// Stand-in for FlowEventBus (renamed here to com.evnonix.eventbus): observing and posting events by
// their class, on the application-wide bus.
package com.evnonix.eventbus

import androidx.lifecycle.LifecycleOwner
import com.evnonix.eventbus.store.ApplicationScopeViewModelProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Receives the [T] events posted while this activity, fragment or other owner is at least started.
 * With [isSticky] the last [T] posted before this call is delivered too.
 */
inline fun <reified T : Any> LifecycleOwner.observeEvent(
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    isSticky: Boolean = false,
    noinline onReceived: (T) -> Unit
): Job = ApplicationScopeViewModelProvider.getEventBusCore()
    .observeEvent(this, T::class.java.name, dispatcher, isSticky, onReceived)

/** Posts [event] to the observers of its class. */
inline fun <reified T : Any> postEvent(event: T) {
    ApplicationScopeViewModelProvider.getEventBusCore().postEvent(T::class.java.name, event)
}
