/*
 * Wraps every observer in EventObserver, which remembers the version counter at subscription and
 * passes a value on only when setValue has run since.
 */
package com.lorratix.myxdu.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData of events: an observer gets the values set after it started observing, never the one
 * held from before (a card added later does not replay an old refresh or result).
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T) {
        // Counted before the value is dispatched, so the wrapper's check already sees the new
        // version.
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, EventObserver(observer, version))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(EventObserver(observer, version))
    }

    private inner class EventObserver(
        private val observer: Observer<in T>,
        private val startVersion: Int,
    ) : Observer<T> {
        override fun onChanged(value: T) {
            // Example: observing at version 3, the held value is replayed at 3 and dropped; the
            // next setValue makes 4 and is passed on.
            if (version > startVersion) observer.onChanged(value)
        }
    }

    companion object {
        /**
         * The values of [source] from now on, as events; set [source] on the main thread.
         */
        fun <T> from(source: LiveData<T>): LiveData<T> =
            EventLiveData<T>().also { events -> source.observeForever { events.setValue(it) } }
    }
}
