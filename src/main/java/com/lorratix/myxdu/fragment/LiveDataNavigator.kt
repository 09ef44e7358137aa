/*
 * Relays LiveData values by `kind`. Kinds 0 to 15 call a function held in `target`, and any other
 * kind copies the value into a MutableLiveData.
 */
package com.lorratix.myxdu.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

class LiveDataNavigator(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Unit)(value)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableLiveData<Any?>).setValue(value)
            }
        }
    }
}
