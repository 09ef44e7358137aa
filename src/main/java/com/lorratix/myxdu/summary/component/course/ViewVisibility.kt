/*
 * Shorthands that show a view or remove it from layout.
 */
package com.lorratix.myxdu.summary.component.course

import android.view.View

internal fun View.visible() {
    visibility = View.VISIBLE
}

internal fun View.gone() {
    visibility = View.GONE
}
