// Stand-in for BRV (com.drake.brv.layoutmanager): the grid layout manager the app gives its explore
// list; the app uses it as a plain GridLayoutManager with its own span size lookup.
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Nothing hovers here: BRV's version pins ItemHover models to the top, while this is a plain grid.
 */
class HoverGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
