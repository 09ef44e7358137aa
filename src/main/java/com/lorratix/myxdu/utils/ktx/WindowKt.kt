/*
 * Sets whether the system bars use dark icons on an activity or dialog window.
 */
package com.lorratix.myxdu.utils.ktx

import android.app.Activity
import android.app.Dialog
import androidx.core.view.WindowCompat

/** Dark navigation bar buttons, for light content behind them, when [light] is true. */
fun Activity.setAppearanceLightNavigationBars(light: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = light
}

/** Dark status bar icons, for light content behind them, when [light] is true. */
fun Dialog.setLightStatusBar(light: Boolean) {
    // A dialog without a window is left unchanged.
    window?.let { WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = light }
}
