/*
 * Merges two LiveData into one whose value is recomputed from both sources' current values
 * whenever either source emits.
 */
package com.lorratix.myxdu.utils.ktx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

inline fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    crossinline block: (T?, K?) -> R?
): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        // Either value is null until its source has a value, so block must accept nulls.
        result.value = block(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block(this.value, liveData.value)
    }
    return result
}
