/*
 * Adapts a plain two-argument comparison function into a Comparator, so it can be passed to
 * sortedWith.
 */
package com.lorratix.myxdu.repository

class FunctionComparator<T>(private val function: (T, T) -> Int) : kotlin.Comparator<T> {
    override fun compare(
        o1: T,
        o2: T,
    ): Int = function(o1, o2)
}
