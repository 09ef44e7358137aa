/*
 * Exercises the water-dispenser screen against the test server's water data, which is reset before
 * each test along with a bound phone account in the preferences. signedIn opens the screen as a
 * view intent and fills the login dialog's image captcha. It then waits for the SMS-sent toast,
 * enters the SMS code and waits for the two favourite devices; the other tests build on that
 * state. Dialogs are found by title or message resource, and devices are read from the grid's
 * adapter models.
 */
package com.lorratix.myxdu.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceManager
import campus.Water
import com.drake.brv.utils.models
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.model.main.WaterDevice
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.widget.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The water dispensers, from the SMS sign-in to starting, stopping and adding devices. */
@RunWith(RobolectricTestRunner::class)
class WaterTest : CampusTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun bound() {
        Water.reset(AppTestSupport.server.data)
        // A bound phone number under account_life798 is the state signedIn starts from.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("account_life798", "13800138000").commit()
    }

    private fun WaterActivity.dialog(title: Int? = null, message: Int? = null): MessageDialog {
        var dialog: MessageDialog? = null
        AppTestSupport.idleUntil {
            dialog = supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull {
                (title == null || it.title == getString(title)) && (message == null || it.message == getString(message))
            }
            // A null title or message matches any dialog; the wait ends only when the matching
            // dialog is actually showing, not just added.
            dialog?.dialog?.isShowing == true
        }
        return dialog!!
    }

    private fun WaterActivity.devices() = viewBinding.recViewWaterDevices.models.orEmpty().map { it as WaterDevice }

    /** Opens the water screen as its shortcut does and signs in with the image captcha and the SMS code. */
    private fun signedIn(): WaterActivity {
        val water = Robolectric.buildActivity(
            WaterActivity::class.java, Intent(app, WaterActivity::class.java).setAction(Intent.ACTION_VIEW)
        ).setup().get()
        // The login dialog's custom view holds both captcha fields and both buttons.
        val login = water.dialog(title = R.string.water_login).customView!!
        login.findViewById<EditText>(R.id.image_captcha).setText("k7m2")
        login.findViewById<View>(R.id.send_message_captcha).performClick()
        // The SMS code is typed only after the sent toast, so the send request has been answered
        // first.
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == water.getString(R.string.water_message_sent) }
        login.findViewById<EditText>(R.id.message_captcha).setText("246810")
        login.findViewById<View>(R.id.water_login).performClick()
        AppTestSupport.idleUntil { water.devices().size == 2 }
        return water
    }

    @Test
    fun smsSignInListsTheFavouriteDevices() {
        val water = signedIn()
        assertEquals(listOf("d1001" to WaterDevice.Status.IDLE, "d1003" to WaterDevice.Status.OFFLINE),
            water.devices().map { it.id to it.status })
    }

    @Test
    fun aDeviceStartsAndStops() {
        val water = signedIn()
        val grid = water.viewBinding.recViewWaterDevices
        AppTestSupport.idleUntil { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking the first device selects it; the header then shows its name and the account
        // balance formatted from 25.5.
        AppTestSupport.idleUntil { water.viewBinding.currentDevice.text == "竹园1号楼1层饮水机" }
        assertEquals(water.getString(R.string.water_balance, 25.5), water.viewBinding.accountBalance.text)
        // The same button toggles. The first click starts the device, so the button then reads
        // stop and the device is in use; the second click returns it to idle.
        for ((button, status) in listOf(R.string.water_stop to WaterDevice.Status.BEING_USED, R.string.water_use to WaterDevice.Status.IDLE)) {
            water.viewBinding.startUse.performClick()
            AppTestSupport.idleUntil { water.viewBinding.startUse.text == water.getString(button) && water.devices()[0].status == status }
        }
    }

    @Test
    fun devicesAreAddedByNumberAndByQrCode() {
        val water = signedIn()
        water.viewBinding.tvInput.performClick()
        val input = water.dialog(message = R.string.add_device_manually)
        input.customView!!.findViewById<EditText>(R.id.et_input).setText("1002")
        // The positive button belongs to the dialog's own layout, not to the custom input view.
        input.dialog!!.findViewById<View>(R.id.positive_button).performClick()
        AppTestSupport.idleUntil { water.devices().size == 3 }

        // the camera is the host's: its scan result comes back to the screen as the scanner returns it
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        water.viewBinding.tvScan.performClick()
        var scan: Intent? = null
        AppTestSupport.idleUntil { shadowOf(water).nextStartedActivityForResult?.intent.also { scan = it } != null }
        // The scan result comes back as the scanner would return it, under the SCAN_RESULT extra;
        // the device it names joins the list after 1002, as the expected order shows.
        shadowOf(water).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "https://i.hnkzy.com/q/1/1004"))
        AppTestSupport.idleUntil { water.devices().map { it.id } == listOf("d1001", "d1003", "d1002", "d1004") }
    }
}
