/*
 * Adapts a plain function into a LiveData Observer by passing each changed value to it.
 */
package com.lorratix.myxdu.summary.component.electricity

import androidx.lifecycle.Observer

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
