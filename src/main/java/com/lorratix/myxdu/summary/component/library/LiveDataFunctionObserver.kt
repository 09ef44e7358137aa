/*
 * Wraps a lambda as a LiveData Observer, calling it on every change.
 */
package com.lorratix.myxdu.summary.component.library

import androidx.lifecycle.Observer

class LiveDataFunctionObserver<T>(private val function: (t: T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) = function(t)
}
