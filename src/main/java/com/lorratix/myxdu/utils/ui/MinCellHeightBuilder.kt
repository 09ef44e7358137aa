/*
 * Always returns a fixed minimum cell height of 32 dp, whatever the four arguments are.
 */
package com.lorratix.myxdu.utils.ui

import com.lorratix.myxdu.utils.ktx.dp

object MinCellHeightBuilder : (Int, Int, Int, Int) -> Int {
    override fun invoke(parent0: Int, parent1: Int, parent2: Int, parent3: Int): Int {
        return 32.dp
    }
}
