package com.lorratix.myxdu.activity

import android.view.View
import com.lorratix.myxdu.widget.MessageDialog

/**
 * Shows a dialog on [ScoreActivity] listing the given [terms] to choose from.
 */
class TermsDialogClickListener(
    private val activity: ScoreActivity,
    private val terms: List<String>
) : View.OnClickListener {
    override fun onClick(v: View) {
        MessageDialog.Builder(activity).run {
            // Each term becomes an item, and the selection is handled by ActivityCallbacks bound
            // to this activity.
            items = terms
            itemListener = ActivityCallbacks(activity)
            show()
        }
    }
}
