/*
 * Adapts a (Any?) -> Unit lambda into a LiveData Observer, so callers can observe with plain
 * functions, and a null emission reaches the lambda as null. The kind i is compared against
 * fourteen explicit values, 0 through 13, with an else fallback, so a negative or larger i still
 * results in the call.
 */
package com.lorratix.myxdu.fragment

import androidx.lifecycle.Observer

class SummaryComponentObserver(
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
            3 -> {
                function(t)
            }
            4 -> {
                function(t)
            }
            5 -> {
                function(t)
            }
            6 -> {
                function(t)
            }
            7 -> {
                function(t)
            }
            8 -> {
                function(t)
            }
            9 -> {
                function(t)
            }
            10 -> {
                function(t)
            }
            11 -> {
                function(t)
            }
            12 -> {
                function(t)
            }
            13 -> {
                function(t)
            }
            else -> {
                function(t)
            }
        }
    }
}
