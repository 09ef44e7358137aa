package com.lorratix.myxdu.activity

import androidx.lifecycle.Observer

/**
 * Observer that passes every value on to [handler].
 * [kind] tells which activity created it; all kinds behave the same.
 */
class LiveDataDispatchObserver<T>(
    private val handler: (T) -> Unit, private val kind: Int
) : Observer<T> {
    /**
     * Forwards on every change; kind plays no part in what happens.
     */
    override fun onChanged(t: T) {
        handler.invoke(t)
    }
}
