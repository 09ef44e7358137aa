/*
 * Returns 120 dp times cellWidth, so a cellWidth of 2 gives 240 dp, and ignores the other three
 * arguments.
 */
package com.lorratix.myxdu.utils.ui

import com.lorratix.myxdu.utils.ktx.dp

object CellWidthBuilder : (Int, Int, Int, Int) -> Int {
    override fun invoke(parent0: Int, width: Int, parent2: Int, cellWidth: Int): Int {
        return 120.dp * cellWidth
    }
}
