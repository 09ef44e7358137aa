// Stand-in for the StatusBar library (com.drake.statusbar): draws an activity under a transparent
// status bar, picks dark or light status bar icons, and pads a view below the status bar.
package com.drake.statusbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat
import java.util.WeakHashMap

/** Lays the activity's content under a transparent status bar. */
fun Activity.immersive() {
    // The bar is always transparent here; the library's immersive also takes a bar color and a
    // dark-mode choice.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    @Suppress("DEPRECATION")
    window.statusBarColor = Color.TRANSPARENT
}

/** Dark status bar icons (for light content) when [darkMode] is true, light icons otherwise. */
fun Activity.darkMode(darkMode: Boolean = true) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkMode
}

/** The top padding each padded view had before, so padding again does not add up. */
private val paddedViews = WeakHashMap<View, Int>()

/** Sets the view's top padding to its own plus the status bar height. */
fun View.statusPadding() {
    val ownTop = paddedViews.getOrPut(this) { paddingTop }
    setPadding(paddingLeft, ownTop + context.statusBarHeight, paddingRight, paddingBottom)
}

/** The status bar height in pixels, from the platform dimension. */
val Context.statusBarHeight: Int
    get() {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
