/*
 * Handles the Me screen's action rows by kind. Kind 0 opens SettingsActivity with a transition,
 * and every other kind first asks for confirmation with an exit dialog. The exit dialog's positive
 * button is a MeExitClickListener, which does the logout. Cancelling the dialog leaves everything
 * as it was.
 */
package com.lorratix.myxdu.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.SettingsActivity
import com.lorratix.myxdu.widget.MessageDialog

class MeActionClickListener(
    private val fragment: MeFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (kind) {
                0 -> {
                    startActivityWithTransition(
                        Intent(context, SettingsActivity::class.java)
                    )
                }
                else -> {
                    val context = requireContext()
                    // The dialog builder needs the host FragmentActivity, and any other context
                    // throws IllegalArgumentException.
                    require(context is FragmentActivity) { "Use FragmentActivity as context!" }
                    context.run {
                        val title = getString(R.string.exit_dialog_title)
                        val message = getString(R.string.exit_dialog_message)
                        MessageDialog.Builder(this).apply {
                            this.title = title
                            this.message = message
                            positiveButtonText = getString(R.string.ok)
                            negativeButtonText = getString(R.string.cancel)
                            // this@with is the MeFragment, whereas a bare this inside apply would
                            // be the builder.
                            positiveListener = MeExitClickListener(this@with)
                        }.show()
                    }
                }
            }
        }
    }
}
