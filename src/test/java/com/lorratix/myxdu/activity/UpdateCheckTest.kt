/*
 * Publishes a release record into the test server's backend data before MainActivity starts, then
 * finds the update dialog the activity shows. The dialog's title is the changelog and its message
 * names the version. The force flag decides whether a later button exists and whether updating
 * leaves the app.
 */
package com.lorratix.myxdu.activity

import android.content.Intent
import campus.MyXduBackend
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.widget.MessageDialog
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update check: the main screen offers a newer release; a forced one leaves no way around it. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest : CampusTest() {
    @Before
    fun signedIn() {
        AppTestSupport.saveLogin()
    }

    /**
     * Version 4.7.3 with code 4070300 must count as newer than the installed app, since both tests
     * wait for the dialog to appear.
     */
    private fun publish(force: Boolean) = MyXduBackend.publish(AppTestSupport.server.data, buildJsonObject {
        put("versionCode", 4070300)
        put("versionName", "4.7.3")
        put("changelog", "修复了若干问题")
        put("url", "https://app.example/download")
        put("force", force)
    })

    private fun updateDialog(main: MainActivity): MessageDialog {
        var dialog: MessageDialog? = null
        AppTestSupport.idleUntil {
            // The update dialog is picked out among any others by its title matching the published
            // changelog.
            dialog = main.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull { it.title == "修复了若干问题" }
            dialog != null
        }
        return dialog!!
    }

    @Test
    fun aNewerReleaseIsOfferedNowOrLater() {
        publish(force = false)
        val main = AppTestSupport.start(MainActivity::class.java)
        val dialog = updateDialog(main)
        assertEquals(main.getString(R.string.update_found, "4.7.3"), dialog.message)
        assertEquals(main.getString(R.string.update_later), dialog.positiveButtonText)
        // Even the optional offer cannot be dismissed by back or an outside tap; only its buttons
        // close it.
        assertFalse(dialog.isCancelable)
    }

    @Test
    fun aForcedReleaseHasNoLaterAndUpdatingLeavesTheApp() {
        publish(force = true)
        val main = AppTestSupport.start(MainActivity::class.java)
        val dialog = updateDialog(main)
        assertNull(dialog.positiveButtonText)
        // With force set there is no later button. The negative button starts a view intent for
        // the published download address and finishes the main screen.
        dialog.negativeListener!!.onClick(dialog.dialog, 0)
        val download = shadowOf(main.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("https://app.example/download", download.dataString)
        assertTrue(main.isFinishing)
    }
}
