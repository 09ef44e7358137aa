/*
 * Drives the sports screen, its home card and its widget against the campus test server, with a
 * saved login set up before each test. Most tests first store a sports account in the default
 * preferences. They then start SportsActivity on a chosen page, wait for the three
 * bottom-navigation items that appear once sign-in succeeds, and look up the wanted fragment by
 * type. Every check waits through AppTestSupport.idleUntil, because the pages fill from background
 * work.
 */
package com.lorratix.myxdu.activity

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.course.model.SportsScore
import campus.Sports
import com.drake.brv.utils.models
import com.google.android.material.chip.Chip
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.appwidget.sportspunch.SportsPunchWidgetProvider
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.fragment.SportsPunchListFragment
import com.lorratix.myxdu.fragment.SportsScoreFragment
import com.lorratix.myxdu.fragment.SportsTermScoreFragment
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.summary.component.homeCard
import com.lorratix.myxdu.summary.component.sports.SportsComponent
import com.lorratix.myxdu.widget.MessageDialog
import crypto.PasswordEncryptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sports card, the sports sign-in, the scores, the punch records and the widget. */
@RunWith(RobolectricTestRunner::class)
class SportsTest : CampusTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        AppTestSupport.saveLogin()
    }

    /** Binds the sports account the way the account screen stores it. */
    private fun bind(password: String) {
        // The stored value is the student id, a space, and the password encrypted with that id;
        // the wrong-password test binds through the same path.
        val id = AppTestSupport.studentId
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("account_pe", "$id ${PasswordEncryptor.encrypt(password, id)}").commit()
    }

    /**
     * initial_fragment picks the page shown first: 0 is the score page, and 2 is the punch records
     * as the tests here use it.
     */
    private fun open(page: Int = 0): SportsActivity = Robolectric.buildActivity(
        SportsActivity::class.java, Intent(app, SportsActivity::class.java).putExtra("initial_fragment", page)
    ).setup().get()

    /**
     * bind runs while the argument is evaluated, so the account is stored before the activity is
     * built and before its sign-in runs.
     */
    private fun signedInAt(page: Int = 0) = open(page.also { bind("pe-2024!") }).also { sports ->
        // the pages are added once signed in
        AppTestSupport.idleUntil { sports.viewBinding.navSports.menu.size() == 3 }
    }

    private inline fun <reified T> SportsActivity.page(): T {
        var page: T? = null
        // Each poll stores its lookup in page, so once the condition holds, page is the first
        // fragment of type T; the !! below relies on that.
        AppTestSupport.idleUntil { supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull().also { page = it } != null }
        return page!!
    }

    @Test
    fun summaryCardShowsTheValidPunchCount() {
        val card = homeCard(SportsComponent::class.java).second
        // The count must reach 3 and also have a real height, so the text is both set and laid out
        // in the card.
        AppTestSupport.idleUntil { card.requireView().findViewById<TextView>(R.id.tv_valid_punch_count).text == "3" }
        assertTrue("the count is laid out", card.requireView().findViewById<TextView>(R.id.tv_valid_punch_count).height > 0)
    }

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneSaved() {
        bind("wrong")
        val refused = open()
        var dialog: MessageDialog? = null
        AppTestSupport.idleUntil {
            dialog = refused.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull()
            dialog != null
        }
        assertTrue(dialog!!.title!!.endsWith("账号或密码错误"))
        // A refused sign-in stores no SPORTS credential; only the later signedInAt call with the
        // right password writes one.
        assertNull(MyXdu.database.credentialDao().getCredential("SPORTS"))

        signedInAt()
        assertEquals("5521", MyXdu.database.credentialDao().getCredential("SPORTS")!!.username)
    }

    @Test
    fun scoresShowPerYearAndPerTerm() {
        val sports = signedInAt()
        val years = sports.page<SportsScoreFragment>()
        AppTestSupport.idleUntil { years.viewBinding.termName.text == "四年总分" }
        assertEquals("84.6" to "良好", years.viewBinding.score.text to years.viewBinding.termGrade.text)
        assertTrue("the page is laid out", years.viewBinding.recViewSportsScore.height > 0)
        (years.viewBinding.chipGroupTerm.getChildAt(2) as Chip).isChecked = true
        AppTestSupport.idleUntil { years.viewBinding.termName.text == "2022 年大二年级" }
        AppTestSupport.idleUntil {
            years.viewBinding.recViewSportsScore.models.orEmpty().map { (it as SportsScore).name } == listOf("50米跑", "1000米跑")
        }

        sports.viewBinding.navSports.selectedItemId = R.id.item_sports_term_score
        val term = sports.page<SportsTermScoreFragment>()
        AppTestSupport.idleUntil { term.viewBinding.recViewSportsTermScore.models.orEmpty().size == 3 }
        assertEquals("总成绩", term.viewBinding.totalItemName.text)
        // The total cell carries more text after a space, so only the number before it is
        // compared.
        assertEquals("88.5", term.viewBinding.totalItemScore.text.toString().substringBefore(' '))
    }

    @Test
    fun validAndAllPunchRecordsList() {
        val sports = signedInAt(2)
        // The punch lists sit one level down, as child fragments of the activity's pages, and the
        // two are told apart by their is_valid argument.
        fun list(valid: Boolean) = sports.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SportsPunchListFragment>().first { it.requireArguments().getBoolean("is_valid") == valid }
        for ((valid, count) in listOf(true to 3, false to 5)) {
            // runCatching treats a list not yet created (first throws) or not yet filled (models
            // is null) as not ready, so polling goes on.
            AppTestSupport.idleUntil { runCatching { list(valid).viewBinding.recViewPunch.models!!.size == count }.getOrDefault(false) }
            assertEquals(count.toString(), list(valid).viewBinding.totalCount.text)
        }
        assertTrue("the page is laid out", list(true).viewBinding.recViewPunch.height > 0)
    }

    @Test
    fun widgetShowsTheCounts() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SportsPunchWidgetProvider::class.java, R.layout.appwidget_sports_punch)
        // Both counts are read on each poll, so the wait ends only once the valid count 3 and the
        // total 5 have both arrived.
        fun count(view: Int) = widgets.getViewFor(id).findViewById<TextView>(view).text.toString()
        // the two counts come in separate updates
        AppTestSupport.idleUntil { count(R.id.valid_punch_count) == "3" && count(R.id.total_punch_count) == "5" }
    }
}
