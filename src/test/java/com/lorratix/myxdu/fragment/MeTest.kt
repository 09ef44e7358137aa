/*
 * Robolectric tests of the Me tab and the screens it opens: settings, account binding, about and
 * open source, plus feedback, share and donate. Each call to openMe starts MainActivity again and
 * switches to the Me tab. That overwrites main, so started() and AppTestSupport.next read what the
 * latest start launched. Saved values are checked twice: once through the reopened screen and once
 * in the default shared preferences. For accounts, those preferences hold a form in which the
 * typed password does not appear as plain text.
 */
package com.lorratix.myxdu.fragment

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.EditTextPreference
import androidx.preference.EditTextPreferenceDialogFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.AboutActivity
import com.lorratix.myxdu.activity.AccountBindingActivity
import com.lorratix.myxdu.activity.MainActivity
import com.lorratix.myxdu.activity.OpenSourceActivity
import com.lorratix.myxdu.activity.SettingsActivity
import com.lorratix.myxdu.activity.WebViewActivity
import com.lorratix.myxdu.databinding.ItemAccountBindBinding
import com.lorratix.myxdu.preference.AccountPreference
import com.lorratix.myxdu.preference.AccountPreferenceDialog
import com.lorratix.myxdu.preference.PreferenceFragmentCustom
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.widget.MessageDialog
import app.course.model.OpenSourceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Me tab: profile and avatar, settings, account binding, about, open source, feedback, share, donate. */
@RunWith(RobolectricTestRunner::class)
class MeTest : CampusTest() {
    @Before
    fun signedIn() {
        AppTestSupport.saveLogin()
        AppTestSupport.noSplash()
    }

    private lateinit var main: MainActivity

    /** From the start to the Me tab. */
    private fun openMe(): MeFragment {
        main = AppTestSupport.start(MainActivity::class.java)
        main.viewBinding.viewNavigation.selectedItemId = R.id.navigation_me
        AppTestSupport.idleUntil { main.supportFragmentManager.fragments.any { it is MeFragment && it.isVisible } }
        return main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
    }

    /**
     * nextStartedActivity takes the intent off the application's queue, so each call returns the
     * next launch in order.
     */
    private fun started() = shadowOf(main.application).nextStartedActivity

    @Test
    fun theMeTabShowsTheStudentAndTheChaoXingAvatar() {
        // var, because the tab is opened a second time below and the new fragment replaces the old
        // one.
        var me = openMe()
        // The name arrives asynchronously, so the test waits for the text; the id chip is read
        // only after that.
        AppTestSupport.idleUntil { me.viewBinding.studentNameText.text.toString() == "李明" }
        assertEquals("21009100001", me.viewBinding.studentIdChip.text.toString())
        // the avatar is fetched for a student already known from an earlier start
        me = openMe()
        AppTestSupport.idleUntil { me.viewModel.avatar.value != null }
        // The avatar's data is a URL built from the student id of the earlier start.
        assertEquals("http://photo.chaoxing.com/p/21009100001_160c", me.viewModel.avatar.value!!.data)
    }

    @Test
    fun aSettingChangedInSettingsIsKept() {
        openMe().viewBinding.layoutSettings.performClick()
        var settings = AppTestSupport.next(main) as SettingsActivity
        // The local function reads the settings variable each time it is called, so after the
        // reassignment below it finds the fragment of the new settings screen.
        fun screen() = settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCustom>().single()
        // Clicking an EditTextPreference shows its dialog as a fragment, which the loop below
        // waits for.
        screen().findPreference<EditTextPreference>("term_week_offset")!!.performClick()
        var dialog: EditTextPreferenceDialogFragmentCompat? = null
        AppTestSupport.idleUntil {
            dialog = settings.supportFragmentManager.fragments.filterIsInstance<EditTextPreferenceDialogFragmentCompat>().firstOrNull()
            dialog?.dialog != null
        }
        val edit = dialog!!.dialog!!.findViewById<EditText>(android.R.id.edit)
        // The field's hint is the week offset string.
        assertEquals(settings.getString(R.string.week_offset), edit.hint)
        // The offset is kept as text, so a negative value is typed as it stands.
        edit.setText("-1")
        (dialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog fragment dropping its Dialog shows that the positive button closed it.
        AppTestSupport.idleUntil { dialog!!.dialog == null }
        settings.finish()

        openMe().viewBinding.layoutSettings.performClick()
        settings = AppTestSupport.next(main) as SettingsActivity
        // After reopening, the preference widget reads the stored value back.
        assertEquals("-1", screen().findPreference<EditTextPreference>("term_week_offset")!!.text)
        // The value is stored under the same key as a String.
        assertEquals("-1", PreferenceManager.getDefaultSharedPreferences(settings).getString("term_week_offset", null))
    }

    @Test
    fun anAccountSetInSettingsIsKeptEncrypted() {
        openMe().viewBinding.layoutSettings.performClick()
        val settings = AppTestSupport.next(main) as SettingsActivity
        settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCustom>().single()
            .findPreference<AccountPreference>("account_pe")!!.performClick()
        var dialog: AccountPreferenceDialog? = null
        AppTestSupport.idleUntil {
            dialog = settings.supportFragmentManager.fragments.filterIsInstance<AccountPreferenceDialog>().firstOrNull()
            dialog?.dialog != null
        }
        dialog!!.dialog!!.findViewById<EditText>(R.id.et_username).setText("21009100001")
        dialog!!.dialog!!.findViewById<EditText>(R.id.et_password).setText("tyb-2021")
        (dialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestSupport.idleUntil { dialog!!.dialog == null }
        val stored = PreferenceManager.getDefaultSharedPreferences(settings).getString("account_pe", null)!!
        // The stored value is the username, a space, and then a form in which the typed password
        // does not appear.
        assertTrue(stored.startsWith("21009100001 "))
        assertFalse(stored.contains("tyb-2021"))
    }

    @Test
    fun aBoundAccountShowsAsBoundWithItsPasswordKeptEncrypted() {
        // Opens the binding screen from a fresh Me tab and returns it with row 2, whose save goes
        // to the account_physics_exp key.
        fun openBinding(): Pair<AccountBindingActivity, ItemAccountBindBinding> {
            openMe().viewBinding.layoutBind.performClick()
            val binding = AppTestSupport.next(main) as AccountBindingActivity
            var physics: RecyclerView.ViewHolder? = null
            AppTestSupport.idleUntil {
                // The scroll is repeated on each poll because row 2 may not be laid out until the
                // list has been scrolled to it.
                binding.viewBinding.recViewAccountInfo.scrollToPosition(2)
                binding.viewBinding.recViewAccountInfo.findViewHolderForAdapterPosition(2).also { physics = it } != null
            }
            return binding to ItemAccountBindBinding.bind(physics!!.itemView)
        }
        val (binding, physics) = openBinding()
        // No account is bound before the first save, so the username field starts empty.
        assertEquals("", physics.username.text.toString())
        physics.username.setText("21009100001")
        physics.password.setText("wlsy-2021")
        shadowOf(binding).clickMenuItem(R.id.action_save_account_info)

        // The menu save writes straight to the default preferences; the test reads them without
        // waiting.
        val stored = PreferenceManager.getDefaultSharedPreferences(binding).getString("account_physics_exp", null)!!
        assertTrue(stored.startsWith("21009100001 "))
        assertFalse(stored.contains("wlsy-2021"))
        val (_, again) = openBinding()
        assertEquals("21009100001", again.username.text.toString())
        // On reopening, the row shows the plain password again, so the stored form is turned back
        // into what was typed.
        assertEquals("wlsy-2021", again.password.text.toString())
    }

    @Test
    fun aboutAndOpenSourceListTheirItems() {
        openMe().viewBinding.layoutAbout.performClick()
        val about = AppTestSupport.next(main) as AboutActivity
        val rows = with(about.viewBinding) {
            listOf(layoutUpdate, layoutWebsite, layoutFeedback, layoutOpenSource, layoutPrivacyPolicy, layoutEula)
        }.map { (it.getChildAt(0) as TextView).text.toString() }
        assertEquals(
            listOf(R.string.check_update, R.string.official_website, R.string.feedback, R.string.open_source_related,
                R.string.privacy_statement, R.string.eula).map { about.getString(it) },
            rows
        )

        about.viewBinding.layoutOpenSource.performClick()
        val openSource = AppTestSupport.next(about) as OpenSourceActivity
        val list = openSource.findViewById<RecyclerView>(R.id.rec_view_open_source)
        AppTestSupport.idleUntil { list.models.orEmpty().isNotEmpty() }
        val names = list.models!!.map { (it as OpenSourceItem).name }
        // The open source list has 17 items, and its first three names are fixed.
        assertEquals(17, names.size)
        assertEquals(listOf("biweekly", "BRV", "Coil"), names.take(3))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking an item starts a view intent whose data string is the project's page.
        assertEquals("https://github.com/willow-dev/biweekly", shadowOf(about.application).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackShareAndDonateOpenAsTheCodeOpensThem() {
        val me = openMe()
        me.viewBinding.layoutAbout.performClick()
        val about = AppTestSupport.next(main) as AboutActivity
        about.viewBinding.layoutFeedback.performClick()
        val feedback = shadowOf(about.application).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, feedback.component!!.className)
        // Feedback opens a web page inside WebViewActivity, not in an outside browser.
        assertTrue(feedback.getStringExtra("uri")!!.contains("support.qq.com"))

        me.viewBinding.layoutShare.performClick()
        var share: MessageDialog? = null
        AppTestSupport.idleUntil {
            // Share first shows a MessageDialog. Only its positive button sends the intent checked
            // below.
            share = main.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull()
            share?.dialog != null
        }
        share!!.dialog!!.findViewById<Button>(R.id.positive_button).performClick()
        val send = started()
        // Sharing uses ACTION_SEND, with the share_content string as EXTRA_TEXT.
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(main.getString(R.string.share_content), send.getStringExtra(Intent.EXTRA_TEXT))

        me.viewBinding.layoutDonate.performClick()
        // Donate needs no dialog: the click starts the web view at once.
        val donate = started()
        assertEquals(WebViewActivity::class.java.name, donate.component!!.className)
        assertTrue(donate.getStringExtra("uri")!!.contains("target=https%3A%2F%2Fapp.example%2F%23donate"))
    }
}
