/*
 * Handles dialog button clicks, choosing the action by `type`, and casts both `host` and `data` to
 * match. Type 0 opens an UpdateInfo URL in an external viewer from LoginActivity and, for a forced
 * update, finishes the task. Type 1 deletes a favourite WaterDevice. Any other type starts
 * ExamActivity's launcher with a suggested calendar file name.
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.model.main.WaterDevice
import com.lorratix.myxdu.model.network.UpdateInfo
import app.course.model.Term

class ActivityDialogClickListener(
    private val host: BaseActivity<*>, private val data: Any, private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                with(host as LoginActivity) {
                    val updateInfo = data as UpdateInfo
                    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(updateInfo.url))
                    startActivity(intent)
                    if (updateInfo.force) {
                        finishAffinity()
                    }
                }
            }
            1 -> {
                with(host as WaterActivity) {
                    viewModel.deleteFavoriteDevice(
                        (data as WaterDevice).id!!, accountToken
                    )
                }
            }
            else -> {
                with(host as ExamActivity) {
                    val term = data as Term
                    val timeMillis = System.currentTimeMillis()
                    // The name is built as currentYear, "-", currentTerm, "-exam_", the current
                    // epoch milliseconds, then ".ics". The timestamp makes each export's name
                    // differ.
                    launcher.launch("${term.currentYear}-${term.currentTerm}-exam_$timeMillis.ics")
                }
            }
        }
    }
}
