/*
 * Material alert dialog helper for activities, showing a view under a title.
 */
package com.lorratix.myxdu.summary.component.card.history

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Shows a platform-style dialog holding [customView], with OK and cancel buttons. */
fun Activity.showSystemDialog(
    title: String,
    customView: View,
    positiveClickListener: DialogInterface.OnClickListener
) {
    // The cancel button has no listener, so it only closes the dialog; customView must not already
    // have a parent.
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setView(customView)
        .setPositiveButton(android.R.string.ok, positiveClickListener)
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
