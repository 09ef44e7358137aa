/*
 * Adapts a plain function into a LiveData Observer, passing each changed value to it.
 */
package com.lorratix.myxdu.summary.component.course

import androidx.lifecycle.Observer

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
