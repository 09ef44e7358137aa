// Stand-in for FlowEventBus (renamed here to com.evnonix.eventbus): the bus itself, one SharedFlow
// per event name, plus a replaying one for sticky observers. Written from the app's calls.
package com.evnonix.eventbus.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.evnonix.eventbus.util.launchWhenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class EventBusCore : ViewModel() {

    private val eventFlows = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEventFlows = HashMap<String, MutableSharedFlow<Any>>()

    /**
     * Delivers every [eventName] event posted from now on to [onReceived] on [dispatcher], while
     * [lifecycleOwner] is at least started, until it is destroyed. A sticky observer also gets the
     * last event posted before it subscribed.
     */
    fun <T : Any> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ): Job {
        val flow = flowOf(if (isSticky) stickyEventFlows else eventFlows, eventName, isSticky)
        return lifecycleOwner.launchWhenStateAtLeast {
            flow.collect { value ->
                @Suppress("UNCHECKED_CAST")
                withContext(dispatcher) { onReceived(value as T) }
            }
        }
    }

    /** Sends [value] to the observers of [eventName], and keeps it as the last sticky one. */
    fun postEvent(eventName: String, value: Any) {
        // This emits at once; FlowEventBus's postEvent also takes a delay in milliseconds before
        // it posts.
        flowOf(eventFlows, eventName, false).tryEmit(value)
        flowOf(stickyEventFlows, eventName, true).tryEmit(value)
    }

    private fun flowOf(flows: HashMap<String, MutableSharedFlow<Any>>, eventName: String, sticky: Boolean) =
        synchronized(flows) {
            flows.getOrPut(eventName) {
                MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
            }
        }
}
