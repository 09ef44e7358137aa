/*
 * Reload button handler for the library details screen.
 */
package com.lorratix.myxdu.summary.component.library.details

import android.app.Activity
import android.view.View

/**
 * The counts come from the home card, so a reload goes back there (its pull-to-refresh loads them
 * again).
 */
class ReloadClickListener : View.OnClickListener {
    /**
     * Nothing happens when the view's context is not an Activity.
     */
    override fun onClick(v: View) {
        (v.context as? Activity)?.finish()
    }
}
