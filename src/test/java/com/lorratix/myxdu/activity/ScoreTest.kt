/*
 * Drives the score screens under Robolectric. Each test signs in, starts the main activity and
 * taps the score entry of the explore tab, then works on the score list, the details dialog and
 * its statistics tabs, or the GPA sheet laid over the list. The helpers share the lateinit fields
 * main and scores, which openScores sets, so every helper but scoreEntry needs openScores to have
 * run first, and scoreEntry needs main. Each wait goes through AppTestSupport.idleUntil with a
 * condition that often also stores the view or fragment the helper returns. That way the value
 * that ended the wait is the one checked.
 */
package com.lorratix.myxdu.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.course.model.CourseScore
import app.course.model.ScoreComponent
import app.course.model.ScoreStatistics
import com.drake.brv.utils.models
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import com.github.mikephil.charting.data.BarEntry
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.ItemScoreBinding
import com.lorratix.myxdu.fragment.ExploreFragment
import com.lorratix.myxdu.fragment.PersonalScoreDetailsFragment
import com.lorratix.myxdu.fragment.ScoreDetailsDialogFragment
import com.lorratix.myxdu.fragment.ScoreStatisticsBottomSheet
import com.lorratix.myxdu.databinding.BottomSheetScoreStatisticsBinding
import com.lorratix.myxdu.databinding.FragmentPersonalScoreDetailsBinding
import com.lorratix.myxdu.databinding.FragmentScoreDetailsDialogBinding
import com.lorratix.myxdu.databinding.FragmentScoreStatisticsBinding
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.widget.MessageDialog
import com.evnonix.eventbus.postEvent
import event.ExploreRefreshEvent
import explore.BaseExploreEntry
import me.aurelion.x.ui.view.watermark.WaterMarkView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The scores of a term, a course's details and statistics, the GPA of picked courses and its image. */
@RunWith(RobolectricTestRunner::class)
class ScoreTest : CampusTest() {
    /**
     * Runs before each test, so each test starts signed in and without the splash screen.
     */
    @Before
    fun signedIn() {
        AppTestSupport.saveLogin()
        AppTestSupport.noSplash()
    }

    /**
     * Both are set by openScores; the offline test sets only main. Reading either before it is set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    private lateinit var scores: ScoreActivity

    /** From the start, through the score entry of the explore tab, until the current term's scores show. */
    private fun openScores() {
        main = AppTestSupport.start(MainActivity::class.java)
        // scoreEntry reads main, so main must be assigned on the line above first.
        scoreEntry().performClick()
        // The activity reached after the tap is cast to ScoreActivity, so a tap that opened a
        // different screen fails here with ClassCastException.
        scores = AppTestSupport.next(main) as ScoreActivity
        // Waiting for a filled list, not only for the activity, lets courses() and row() read the
        // rows straight away.
        AppTestSupport.idleUntil { !scores.viewBinding.recViewScore.models.isNullOrEmpty() }
    }

    /** The score entry of the explore tab, once the tab shows it (and [ready] holds). */
    private fun scoreEntry(ready: (ExploreFragment) -> Boolean = { true }): View {
        // Switching to the explore tab first makes its fragment get added; without it, shown()
        // would wait on a fragment that is not there.
        main.viewBinding.viewNavigation.selectedItemId = R.id.navigation_explore
        val explore = shown<ExploreFragment>(main)
        val title = main.getString(R.string.score_title)
        // A local function, so the position is computed again on every wait round and once more
        // after the wait, since the list can fill or change while idling. A result of -1 means the
        // entry is not listed yet.
        fun position() = explore.recyclerView.models.orEmpty().indexOfFirst { (it as? BaseExploreEntry)?.name == title }
        // ready lets a caller also wait on the tab's state, as the offline test does for
        // restricted mode.
        AppTestSupport.idleUntil { ready(explore) && position() >= 0 }
        return itemView(explore.recyclerView, position())
    }

    private fun itemView(list: RecyclerView, position: Int): View {
        // Scrolling first makes the RecyclerView lay out the row, so a holder can exist even for a
        // position that starts off screen.
        list.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        // The holder is captured inside the condition, so the holder returned is the one that
        // ended the wait. A position of -1 never yields a holder.
        AppTestSupport.idleUntil { list.findViewHolderForAdapterPosition(position).also { holder = it } != null }
        return holder!!.itemView
    }

    /**
     * Every model is cast, so a row that is not a CourseScore throws ClassCastException; an unset
     * list gives an empty list.
     */
    private fun courses() = scores.viewBinding.recViewScore.models.orEmpty().map { it as CourseScore }

    /** The row of course [name] in the score list. */
    private fun row(name: String) = itemView(scores.viewBinding.recViewScore, courses().indexOfFirst { it.name == name })

    /**
     * Takes the last fragment of type T, so when several are added the last one in the manager's
     * list wins. The reified T lets filterIsInstance check the type at run time.
     */
    private inline fun <reified T : Fragment> shown(activity: androidx.fragment.app.FragmentActivity): T {
        var fragment: T? = null
        AppTestSupport.idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull().also { fragment = it } != null }
        return fragment!!
    }

    /**
     * Reads a TextView's text as a String for assertions; despite the shared name, it has nothing
     * to do with the shown<T>() fragment lookup.
     */
    private fun TextView.shown() = text.toString()

    @Test
    fun eachTermShowsItsCoursesAndScores() {
        openScores()
        // The term label starts on the current term before any pick is made.
        assertEquals("2026-2027-1", scores.viewBinding.currentTerm.text.toString())
        // the record the portal marks invalid is not listed
        assertEquals(listOf("计算机网络", "数据库系统", "体育(7)", "电影欣赏"), courses().map { it.name })
        // bind wraps the row view already on screen, so its fields hold what the adapter bound.
        with(ItemScoreBinding.bind(row("体育(7)"))) {
            assertEquals("体育(7)", courseName.shown())
            // A graded course shows a grade word in the score field instead of a number.
            assertTrue(courseScore.shown().endsWith("良好"))
            // String.format uses the default locale, so the expected credit carries the same
            // decimal separator as that locale, e.g. 1.0 becomes "1.0".
            assertTrue(courseCredit.shown().endsWith(String.format("%.1f", 1.0)))
        }
        assertTrue(ItemScoreBinding.bind(row("计算机网络")).courseScore.shown().endsWith("92"))

        AppTestSupport.idleUntil { scores.viewBinding.currentTerm.hasOnClickListeners() } // once the term list is in
        scores.viewBinding.currentTerm.performClick()
        // The term picker is a MessageDialog fragment whose list lives in the dialog window, hence
        // dialog!!.findViewById rather than the fragment's own view.
        val picker = shown<MessageDialog>(scores)
        val terms = picker.dialog!!.findViewById<RecyclerView>(R.id.rec_message_dialog)
        // from the term of enrolment on, latest first
        assertEquals("2026-2027-1", terms.models!!.first().toString())
        assertEquals("2021-2022-1", terms.models!!.last().toString())
        // With two terms a year, 2021-2022-1 through 2026-2027-1 gives 6 × 2 − 1 = 11 entries.
        assertEquals(11, terms.models!!.size)
        // Tapping the last entry picks the oldest term.
        itemView(terms, terms.models!!.size - 1).performClick()
        // The wait is on the first course's term rather than on the label, because the list
        // refills only after the new term's scores arrive.
        AppTestSupport.idleUntil { courses().firstOrNull()?.term == "2021-2022-1" }
        assertEquals("2021-2022-1", scores.viewBinding.currentTerm.text.toString())
        assertEquals(listOf("高等数学A(上)", "大学英语(1)", "程序设计基础"), courses().map { it.name })
    }

    /** Opens the details of course [name] and waits for its personal tab's components. */
    private fun openDetails(name: String): ScoreDetailsDialogFragment {
        // The row tap opens the details dialog on the score activity's fragment manager.
        row(name).performClick()
        val details = shown<ScoreDetailsDialogFragment>(scores)
        // The personal tab is a child fragment of the dialog. singleOrNull keeps the wait going
        // until exactly one is attached and its list has rows.
        AppTestSupport.idleUntil {
            details.childFragmentManager.fragments.filterIsInstance<PersonalScoreDetailsFragment>().singleOrNull()
                ?.let { !FragmentPersonalScoreDetailsBinding.bind(it.requireView()).scoreDetailsList.models.isNullOrEmpty() } == true
        }
        return details
    }

    /**
     * single throws unless exactly one personal tab is attached, and !! needs its list set, so
     * this is meant for a dialog opened through openDetails.
     */
    private fun components(details: ScoreDetailsDialogFragment) =
        details.childFragmentManager.fragments.filterIsInstance<PersonalScoreDetailsFragment>().single()
            .let { FragmentPersonalScoreDetailsBinding.bind(it.requireView()).scoreDetailsList.models!!.map { c -> c as ScoreComponent } }

    @Test
    fun aCourseOpensItsDetailsWithTheComponents() {
        openScores()
        val details = openDetails("计算机网络")
        // The components are compared in order, each by name, weight and score string, so a score
        // such as "90.5" must match as text.
        assertEquals(
            listOf(ScoreComponent("平时成绩", 30.0, "95"), ScoreComponent("期末成绩", 70.0, "90.5")),
            components(details)
        )
        val binding = FragmentScoreDetailsDialogBinding.bind(details.requireView())
        assertEquals("计算机网络", binding.title.shown())
        // the watermark is the one the app set, so its check lets the sheet stay
        assertArrayEquals(arrayOf("李明 21009100001", details.getString(R.string.score_watermark)), WaterMarkView.mText)
        // No activity was started, so opening the dialog kept the user on the score screen.
        assertNull(shadowOf(scores.application).nextStartedActivity)
    }

    @Test
    fun aCourseWithoutProcessScoresShowsNoComponentsRatherThanAnError() {
        openScores()
        row("体育(7)").performClick()
        val details = shown<ScoreDetailsDialogFragment>(scores)
        // The state is captured inside the wait, so the status that ended it is the one asserted
        // below.
        var state: StateLayout? = null
        AppTestSupport.idleUntil {
            state = details.childFragmentManager.fragments.filterIsInstance<PersonalScoreDetailsFragment>().singleOrNull()
                ?.let { FragmentPersonalScoreDetailsBinding.bind(it.requireView()).stateLayout }
            // Ending on either EMPTY or ERROR lets the assertion tell the two apart instead of
            // waiting forever on an ERROR.
            state?.status.let { it == Status.EMPTY || it == Status.ERROR }
        }
        assertEquals(Status.EMPTY, state!!.status)
    }

    @Test
    fun theFirstTermTakesTheComponentsFromTheScoreAndTheWeightsFromTheClass() {
        openScores()
        // Loads the first term through the view model directly, skipping the picker that the term
        // test already covers.
        scores.viewModel.getScores("2021-2022-1")
        AppTestSupport.idleUntil { courses().firstOrNull()?.term == "2021-2022-1" }
        assertEquals(
            listOf(ScoreComponent("平时成绩", 30.0, "85"), ScoreComponent("期末成绩", 70.0, "79")),
            components(openDetails("高等数学A(上)"))
        )
    }

    /** The statistics tab [index] (1 the class, 2 the grade) of the opened details, once all three parts show. */
    private fun statistics(details: ScoreDetailsDialogFragment, index: Int): FragmentScoreStatisticsBinding {
        // Setting currentItem pages ViewPager2 to the tab, which creates its fragment.
        FragmentScoreDetailsDialogBinding.bind(details.requireView()).viewPager.currentItem = index
        var binding: FragmentScoreStatisticsBinding? = null
        AppTestSupport.idleUntil {
            // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which by
            // default is the position, so tab 1 is found as "f1".
            binding = details.childFragmentManager.findFragmentByTag("f$index")?.view?.let { FragmentScoreStatisticsBinding.bind(it) }
            // All three parts must be ready, meaning the rank list, the summary list and a shown
            // chart, because they can fill at different times.
            binding?.run { !recRank.models.isNullOrEmpty() && !recScoreStatistics.models.isNullOrEmpty() && chartScoreDistribution.isShown } == true
        }
        return binding!!
    }

    @Test
    fun theStatisticsShowTheRankAndDistributionOfTheClassAndTheGrade() {
        openScores()
        val details = openDetails("计算机网络")
        with(statistics(details, 1)) {
            // The class rank reads 2 of 5 and has an empty label.
            assertEquals(listOf(ScoreStatistics("", "2 / 5")), recRank.models)
            assertEquals(
                listOf(ScoreStatistics("最低成绩", "55.0"), ScoreStatistics("平均成绩", "80.2"), ScoreStatistics("最高成绩", "95.0")),
                recScoreStatistics.models
            )
            val bars = chartScoreDistribution.data.dataSets.single().entries
            // The five bars are head counts per band: 2 + 1 + 1 + 0 + 1 = 5, the same class size
            // as the rank.
            assertEquals(listOf(2f, 1f, 1f, 0f, 1f), bars.map(BarEntry::y))
            // The x-axis formatter turns bar index 0 into its band label.
            assertEquals("优秀", chartScoreDistribution.xAxis.valueFormatter!!.getFormattedValue(0f))
        }
        // the grade: every class of the course
        with(statistics(details, 2)) {
            assertEquals(listOf(ScoreStatistics("", "3 / 9")), recRank.models)
            // The bar counts add up to 9, the grade size shown in the rank "3 / 9".
            assertEquals(9f, chartScoreDistribution.data.dataSets.single().entries.sumOf { it.y.toDouble() }.toFloat())
        }
    }

    /** Opens the GPA sheet over the scores (the program has no entry to it) and picks every course. */
    private fun gpaSheet(): BottomSheetScoreStatisticsBinding {
        // The sheet is shown on the score activity's manager, so shown<>(scores) finds it there.
        ScoreStatisticsBottomSheet().show(scores.supportFragmentManager, "ScoreStatisticsBottomSheet")
        val sheet = shown<ScoreStatisticsBottomSheet>(scores)
        return BottomSheetScoreStatisticsBinding.bind(sheet.requireView()).apply {
            // Select-all picks every listed course, which is the starting point the GPA test's
            // counts assume.
            btnSelectAll.performClick()
        }
    }

    @Test
    fun theGpaOfThePickedCoursesFollowsTheirCreditsAndScores() {
        openScores()
        with(gpaSheet()) {
            // Four courses with 4 + 3 + 1 + 2 = 10 credits, the same credits the GPA sum below
            // uses.
            assertEquals(scores.getString(R.string.selected_course_count, 4), selectedCourseCount.shown())
            assertEquals(scores.getString(R.string.selected_course_credits, "10"), selectedCourseCredits.shown())
            // (4 × 4.0 + 3 × 3.3 + 1 × 3.7 + 2 × 2.7) / 10; the average leaves the graded course out
            assertEquals(scores.getString(R.string.selected_course_gpa, "3.5"), selectedCourseGpa.shown())
            assertEquals(scores.getString(R.string.selected_course_avg_score, "85.78"), selectedCourseAvgScore.shown())
            // a course's type stands in its own view
            assertEquals(courses()[0].type, itemView(recSelectedCourses, 0).findViewById<TextView>(R.id.course_type).shown())
            // tapping a course drops it from the pick
            itemView(recSelectedCourses, 0).findViewById<View>(R.id.layout_score).performClick()
            // Dropping the first course, the 4-credit 4.0 one, leaves (9.9 + 3.7 + 5.4) / 6 = 19 /
            // 6 ≈ 3.17.
            assertEquals(scores.getString(R.string.selected_course_gpa, "3.17"), selectedCourseGpa.shown())
            btnSelectNone.performClick()
            // With nothing picked, the GPA shows "-" instead of a number.
            assertEquals(scores.getString(R.string.selected_course_gpa, "-"), selectedCourseGpa.shown())
        }
    }

    @Test
    fun theStatisticsImageIsWritten() {
        openScores()
        gpaSheet().btnExportScoreStatistics.performClick()
        // The export asks for a target file with ACTION_CREATE_DOCUMENT; Robolectric records the
        // request instead of showing a picker.
        val request = shadowOf(scores).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        val image = Uri.parse("content://com.android.providers.downloads.documents/document/42")
        val written = ByteArrayOutputStream()
        // Registering the stream makes the shadow resolver hand it out when the app opens this URI
        // for writing, so the image bytes end up in memory.
        shadowOf(scores.contentResolver).registerOutputStream(image, written)
        // Sending RESULT_OK with the URI back plays the user's choice of where to save.
        shadowOf(scores).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(scores.getString(R.string.export_score_statistics_success), ShadowToast.getTextOfLatestToast())
        // a JPEG
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), written.toByteArray().take(2))
    }

    @Test
    fun inOfflineModeTheScoreEntryStaysShut() {
        // Called before the launch below, so it applies to this start of MainActivity.
        AppTestSupport.startOnceOnline()
        main = AppTestSupport.start(MainActivity::class.java)
        // the mode the start enters when the sign-in fails
        postEvent(ExploreRefreshEvent(true))
        // The entry is only tapped once the explore state reports restricted mode, so the tap
        // happens in that mode.
        scoreEntry { it.exploreState.isInRestrictedMode }.performClick()
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.disabled_in_offline_mode), ShadowToast.getTextOfLatestToast())
        // The tap gives only the toast and starts no activity.
        assertNull(shadowOf(main.application).nextStartedActivity)
    }
}
