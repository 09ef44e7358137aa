/*
 * On a long press on a water device, shows a confirmation dialog titled with the delete-device
 * tip. OK and cancel buttons are included.
 */
package com.lorratix.myxdu.activity

import android.view.View
import com.lorratix.myxdu.R
import com.lorratix.myxdu.model.main.WaterDevice
import com.lorratix.myxdu.widget.MessageDialog

class WaterDeviceLongClickListener(
    val activity: WaterActivity,
    val device: WaterDevice,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val title = activity.getString(R.string.water_delete_device_tips)
        val listener = ActivityDialogClickListener(activity, device, 1)
        val positiveButtonText = activity.getString(R.string.ok)
        val negativeButtonText = activity.getString(R.string.cancel)
        // Only the OK button has a listener, built from the activity, the device and the value 1.
        // The dialog has no message, and no listener for the cancel button or for cancelling,
        // though it can be cancelled.
        MessageDialog().apply {
            this.title = title
            message = null
            this.positiveButtonText = positiveButtonText
            this.negativeButtonText = negativeButtonText
            positiveListener = listener
            negativeListener = null
            isCancelable = true
            cancelListener = null
        }.show(activity.supportFragmentManager, null)
        // Returning true consumes the long press so no click follows it.
        return true
    }
}
