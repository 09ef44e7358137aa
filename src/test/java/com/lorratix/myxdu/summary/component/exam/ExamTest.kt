/*
 * Tests the exam card and ExamActivity against the server's exams of two terms.
 * CardScreens.zoneAt(12) runs before each test and realZone after it. openExams waits for stored
 * exams, opens the activity from the card and waits until every load the view model started has
 * finished and the third tab exists, so the tab contents are final. The tests check the card's
 * next exam, the names under the three tabs, and the ICS export.
 */
package com.lorratix.myxdu.summary.component.exam

import androidx.lifecycle.viewModelScope
import com.drake.brv.utils.bindingAdapter
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.ExamActivity
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.databinding.SummaryComponentExamBinding
import com.lorratix.myxdu.fragment.ExamFragment
import com.lorratix.myxdu.model.main.Exam
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.summary.component.CardScreens
import com.lorratix.myxdu.summary.component.homeCard
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Locale

/** The next-exam card, the exam schedule's tabs, the export. Exams: the data's, of two terms, by today. */
@RunWith(RobolectricTestRunner::class)
class ExamTest : CampusTest() {
    @Before
    fun noon() = CardScreens.zoneAt(12)

    @After
    fun zone() = CardScreens.realZone()

    private fun openExams(): ExamActivity {
        val (main, card) = homeCard(ExamComponent::class.java)
        // The home page has stored the term and the card the exams.
        AppTestSupport.idleUntil { MyXdu.database.examDao().getAllSync().isNotEmpty() }
        SummaryComponentExamBinding.bind(card.requireView()).rootCard.performClick()
        val exams = AppTestSupport.next(main) as ExamActivity
        // each term result loads the exams again, the stored ones first: wait until every load is done
        AppTestSupport.idleUntil {
            // The children of the view model scope's job are the coroutines launched in it; none
            // active means no load is still running that could replace the lists the test reads.
            exams.viewModel.viewModelScope.coroutineContext.job.children.none { it.isActive } &&
                exams.viewModel.exams.value?.status == Status.SUCCESS && exams.supportFragmentManager.findFragmentByTag("f2") != null
        }
        return exams
    }

    @Test
    fun cardNamesTodaysExam() {
        val (_, card) = homeCard(ExamComponent::class.java)
        val binding = SummaryComponentExamBinding.bind(card.requireView())
        // The wait ends only once the card names this exam, so the place and time below are read
        // from the same bound exam.
        AppTestSupport.idleUntil { binding.examName.text == "大学物理" }
        assertEquals(card.getString(R.string.exam_component_title_next), binding.componentTitle.text)
        assertEquals("B-305", binding.examPlace.text)
        assertEquals("23:00-23:59", binding.examTime.text)
    }

    @Test
    fun tabsListTheComingTheFinishedAndTheCollegeExams() {
        val exams = openExams()
        val tabs = (0..2).map { tab ->
            val list = (exams.supportFragmentManager.findFragmentByTag("f$tab") as ExamFragment).viewBinding.examRecyclerView
            // Each tab's list is awaited separately because pages bind their lists independently.
            AppTestSupport.idleUntil { !list.bindingAdapter.models.isNullOrEmpty() }
            list.bindingAdapter.models!!.map { (it as Exam).name }
        }
        // The later term's exam still to come joins this term's; its finished make-up exam does not.
        assertEquals(listOf(listOf("大学物理", "线性代数", "大学英语"), listOf("高等数学A"), listOf("程序设计实践")), tabs)
    }

    @Test
    fun exportWritesOneEventPerExamAtItsTimeAndPlace() {
        val exams = openExams()
        shadowOf(exams).clickMenuItem(R.id.menu_export_exam_as_ics)
        CardScreens.confirm(exams)
        val events = CardScreens.exportedEvents(exams)
        // Five events: three coming exams, one finished and one college exam, as the tabs hold.
        assertEquals(5, events.size)
        val algebra = events.single { it.summary.value == "[期末考试] 线性代数" }
        // The data's exam dates follow today, so the expected day is computed: ten days on, and
        // LocalDate prints as yyyy-MM-dd, matching the pattern.
        val day = LocalDate.now().plusDays(10)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        assertEquals(format.parse("$day 14:00"), algebra.dateStart.value)
        assertEquals(format.parse("$day 16:00"), algebra.dateEnd.value)
        // The location joins the seat and the room with " @ ".
        assertEquals("23 座 @ A-102", algebra.location.value)
    }
}
