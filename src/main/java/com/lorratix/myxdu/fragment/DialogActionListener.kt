/*
 * Handles a dialog's button by the kind number given at construction: kind 0 treats target as
 * MeFragment and starts an ACTION_SEND plain-text intent with the share text, and any other kind
 * treats target as AddCourseActivity and finishes it.
 */
package com.lorratix.myxdu.fragment

import android.content.DialogInterface
import android.content.Intent
import com.lorratix.myxdu.R
import com.lorratix.myxdu.summary.component.course.details.AddCourseActivity

class DialogActionListener(private val i: Int, private val target: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // This matches the field this.i, not the clicked-button parameter i that shadows it. A
        // target of the wrong type for its kind throws ClassCastException.
        when (this.i) {
            0 -> {
                (target as MeFragment).startActivity(
                    Intent()
                        .setAction(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, target.getString(R.string.share_content))
                )
            }
            else -> {
                (target as AddCourseActivity).finish()
            }
        }
    }
}
