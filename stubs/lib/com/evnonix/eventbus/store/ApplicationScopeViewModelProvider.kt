// Stand-in for FlowEventBus (renamed here to com.evnonix.eventbus): the application-wide store that
// holds the one event bus.
package com.evnonix.eventbus.store

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.evnonix.eventbus.core.EventBusCore

object ApplicationScopeViewModelProvider : ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    private val provider by lazy { ViewModelProvider(this) }

    /** The application-wide event bus. */
    fun getEventBusCore(): EventBusCore = provider[EventBusCore::class.java]
}
