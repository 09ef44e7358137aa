/*
 * Dialog button listener that opens the update link from UpdateInfo in an external viewer, from
 * the about screen for action 0 and from the main screen otherwise.
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.model.network.UpdateInfo

class UpdateDialogClickListener(
    private val host: BaseActivity<*>,
    private val info: UpdateInfo,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                (host as AboutActivity).startActivity(
                    Intent(Intent.ACTION_VIEW).setData(Uri.parse(info.url))
                )
                // When the update is forced, finishAffinity closes the host and the activities
                // below it that share its affinity, so the app does not stay open behind the
                // viewer.
                if (info.force) {
                    (host as AboutActivity).finishAffinity()
                }
            }
            else -> {
                (host as MainActivity).startActivity(
                    Intent(Intent.ACTION_VIEW).setData(Uri.parse(info.url))
                )
                // This is the same forced-update handling as the about-screen branch, applied to
                // the main screen.
                if (info.force) {
                    (host as MainActivity).finishAffinity()
                }
            }
        }
    }
}
