/*
 * Keeps the loading dialog in a companion field so any caller can dismiss it. Showing a new dialog
 * first dismisses the previous one, so at most one is ever kept.
 */
package cache

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lorratix.myxdu.R

/**
 * Holds the one loading dialog on screen, so a part of the app other than the one that showed it
 * can close it.
 */
open class BaseCache {
    companion object {
        /**
         * Keeps a dialog tied to its context until the next show replaces it.
         */
        var mAlertDialog: AlertDialog? = null

        /** Shows a loading dialog that cannot be cancelled, with [tip] under the spinner when given. */
        fun showLoadingDialog(context: Context, tip: CharSequence? = null) {
            val dialogView = View.inflate(context, R.layout.dialog_loading, null)
            dialogView.findViewById<TextView>(R.id.tv_loading_tip).apply {
                text = tip
                // With no tip the text view is hidden, so only the spinner shows.
                isVisible = tip != null
            }
            // Closing the old dialog first stops two from stacking when shows repeat.
            mAlertDialog?.dismiss()
            mAlertDialog = MaterialAlertDialogBuilder(context)
                .setView(dialogView)
                .setCancelable(false)
                .create()
            mAlertDialog?.show()
        }

        fun dismissLoadingDialog() {
            // The field stays set, so a second call dismisses the same dialog again.
            mAlertDialog?.dismiss()
        }
    }
}
