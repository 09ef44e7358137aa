/*
 * Observer that passes every value it observes, unchanged, to the callback.
 */
package com.lorratix.myxdu.activity

import androidx.lifecycle.Observer

class ExploreResponseObserver(
    private val callback: (Any?) -> Unit,
    private val button: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // All eleven branches, else included, make the same call, so the button number never
        // changes the outcome.
        when (button) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            6 -> callback(value)
            7 -> callback(value)
            8 -> callback(value)
            9 -> callback(value)
            else -> callback(value)
        }
    }
}
