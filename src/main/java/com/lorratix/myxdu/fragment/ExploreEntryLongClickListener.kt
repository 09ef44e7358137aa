/*
 * Long-pressing an explore entry opens a confirmation dialog that names the entry. Its positive
 * button hands off to ExploreEntryDeleteListener, and no listener is set here for the cancel
 * button.
 */
package com.lorratix.myxdu.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorratix.myxdu.R
import com.lorratix.myxdu.widget.MessageDialog
import explore.BaseExploreEntry

class ExploreEntryLongClickListener(
    private val entry: BaseExploreEntry,
    private val exploreFragment: ExploreFragment
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        with(exploreFragment) {
            val context = requireContext()
            // MessageDialog.Builder is given the activity, so a host that is not a
            // FragmentActivity fails here with IllegalArgumentException.
            require(context is FragmentActivity) { "Use FragmentActivity as context!" }
            context.run {
                val message = getString(R.string.msg_hide_entry, entry.name)
                MessageDialog.Builder(this).apply {
                    this.message = message
                    positiveButtonText = getString(R.string.ok)
                    negativeButtonText = getString(R.string.cancel)
                    positiveListener = ExploreEntryDeleteListener(entry, exploreFragment)
                }.show()
            }
        }
        // Returning true consumes the long press.
        return true
    }
}
