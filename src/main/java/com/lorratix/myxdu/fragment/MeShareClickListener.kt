/*
 * Shows a confirmation dialog before sharing the app. Its positive button is a
 * DialogActionListener of kind 0, which casts this fragment to MeFragment and sends the share
 * text.
 */
package com.lorratix.myxdu.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorratix.myxdu.R
import com.lorratix.myxdu.widget.MessageDialog

class MeShareClickListener(private val fragment: MeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            val context = requireContext()
            // The builder is given the activity, so a host that is not a FragmentActivity throws
            // IllegalArgumentException.
            require(context is FragmentActivity) { "Use FragmentActivity as context!" }
            context.run {
                MessageDialog.Builder(this).apply {
                    title = getString(R.string.share)
                    message = getString(R.string.share_tips_text)
                    positiveButtonText = getString(R.string.share_ok)
                    negativeButtonText = getString(R.string.cancel)
                    positiveListener = DialogActionListener(
                        0,
                        fragment
                    )
                }.show()
            }
        }
    }
}
