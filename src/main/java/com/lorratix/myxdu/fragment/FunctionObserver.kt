/*
 * Adapts a (Any?) -> Unit lambda into a LiveData Observer so callers can register plain functions,
 * and a null value reaches the lambda as null. The kind i is matched against 0 to 2 with an else
 * fallback, so an out-of-range i still gets the call.
 */
package com.lorratix.myxdu.fragment

import androidx.lifecycle.Observer

class FunctionObserver(
    private val function: (Any?) -> Unit, private val i: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Every kind forwards the value unchanged
        when (i) {
            0 -> {
                function(t)
            }
            1 -> {
                function(t)
            }
            2 -> {
                function(t)
            }
            else -> {
                function(t)
            }
        }
    }
}
