/*
 * Drives the course card, the week grid and the timetable's other screens. Most tests go through
 * openTimetable, which waits until the card's refresh has stored the nine courses, opens
 * TimetableActivity from the card and waits for a successful, non-empty timetable. The grid is
 * read through page, cells and awaitCell, which walk one week's ViewPager2 page and key its cells
 * by course name. EVERY_WEEK and today() tell the card and widget tests which course belongs to
 * today. An @After hook calls CardScreens.realZone after every test.
 */
package com.lorratix.myxdu.summary.component.course

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.course.model.RearrangedCourse
import app.course.model.UnscheduledCourse
import com.drake.brv.utils.bindingAdapter
import com.google.android.material.chip.Chip
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.appwidget.timetable.DranoTroProvider
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.databinding.SummaryComponentCourseBinding
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.summary.component.CardScreens
import com.lorratix.myxdu.summary.component.CardScreens.texts
import com.lorratix.myxdu.summary.component.homeCard
import com.lorratix.myxdu.summary.component.course.details.AddCourseActivity
import com.lorratix.myxdu.summary.component.course.details.CourseDetailsFragment
import com.lorratix.myxdu.summary.component.course.details.RearrangedCourseActivity
import com.lorratix.myxdu.summary.component.course.details.TimetableActivity
import com.lorratix.myxdu.summary.component.course.details.UnscheduledCourseActivity
import dranotro.TimetableRemoteViewsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timetable.SectionTimes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The course card, the week grid, course details, custom courses, other lists, the export, the widget. */
@RunWith(RobolectricTestRunner::class)
class TimetableTest : CampusTest() {
    companion object {
        /** The data's course of each weekday (Monday 1) in every week, with its first section. */
        val EVERY_WEEK = mapOf(
            1 to ("高等数学A" to 1), 2 to ("大学物理" to 3), 3 to ("线性代数" to 5), 4 to ("数据结构" to 1),
            5 to ("大学英语" to 7), 6 to ("程序设计实践" to 3), 7 to ("形势与政策" to 9),
        )

        /**
         * Calendar counts Sunday 1 to Saturday 7; (d + 5) % 7 + 1 maps that to Monday 1 to Sunday
         * 7. For example, Sunday 1 gives 6 % 7 + 1 = 7 and Monday 2 gives 0 + 1 = 1.
         */
        fun today() = (Calendar.getInstance()[Calendar.DAY_OF_WEEK] + 5) % 7 + 1
    }

    @After
    fun zone() = CardScreens.realZone()

    private fun openTimetable(): TimetableActivity {
        val (main, card) = homeCard(CourseComponent::class.java)
        val root = SummaryComponentCourseBinding.bind(card.requireView()).rootCard
        // The card's refresh has stored the term's nine courses.
        AppTestSupport.idleUntil { root.hasOnClickListeners() && MyXdu.database.dynamicEntryDao().getAllSync().count { !it.isCustom } == 9 }
        root.performClick()
        val timetable = AppTestSupport.next(main) as TimetableActivity
        // Waits for a SUCCESS that carries data, since an empty success would leave the grid
        // blank.
        AppTestSupport.idleUntil { timetable.viewModel.timetable.value?.let { it.status == Status.SUCCESS && !it.data.isNullOrEmpty() } == true }
        return timetable
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView, its first child. Week n is adapter
     * position n − 1, and a page that is not bound gives null.
     */
    private fun page(timetable: TimetableActivity, week: Int): View? =
        (timetable.viewBinding.timetableView.findViewById<ViewPager2>(R.id.timetable_view_pager).getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(week - 1)?.itemView

    /** The course cells of the week's page by name. */
    private fun cells(timetable: TimetableActivity, week: Int): Map<String, View> =
        page(timetable, week)?.allViews.orEmpty().filter { it.id == R.id.tv_cell_course_name }
            .associate { (it as TextView).text.toString().substringBefore("\n") to it.parent as View }

    /** Waits until the week's page shows the course [name] (or, with [shown] false, does not). */
    private fun awaitCell(timetable: TimetableActivity, week: Int, name: String, shown: Boolean = true) =
        AppTestSupport.idleUntil { (name in cells(timetable, week)) == shown }

    private fun pickWeek(timetable: TimetableActivity, week: Int) {
        // The week strip's children are in week order, so child week − 1 is that week's button.
        timetable.viewBinding.weekView.findViewById<LinearLayout>(R.id.single_week_view_container).getChildAt(week - 1).performClick()
        // The page being shown means the pager has moved to that week.
        AppTestSupport.idleUntil { page(timetable, week)?.isShown == true }
    }

    private fun details(timetable: TimetableActivity, week: Int, name: String): View {
        awaitCell(timetable, week, name)
        cells(timetable, week).getValue(name).performClick()
        var view: View? = null
        AppTestSupport.idleUntil {
            // The details fragment counts as open only once its view shows the course name, which
            // rules out a fragment still showing another course.
            view = (timetable.supportFragmentManager.findFragmentByTag("CourseDetailsFragment") as CourseDetailsFragment?)?.view
            view?.let { name in texts(it) } == true
        }
        return view!!
    }

    @Test
    fun courseCardNamesTheNextCourseOfToday() {
        var expected = ""
        // This lambda is the condition handed to CardScreens.zoneWhere. It is true when today's
        // EVERY_WEEK course starts 10 to 25 minutes from now, and it records that course's name as
        // what the card should show.
        CardScreens.zoneWhere {
            val (name, section) = EVERY_WEEK.getValue(today())
            expected = name
            // In milliseconds the window is 600,000 to 1,500,000 between now and the start of the
            // first section.
            SectionTimes.startTime(section).time - System.currentTimeMillis() in 10 * 60_000L..25 * 60_000L
        }
        val (_, card) = homeCard(CourseComponent::class.java)
        val binding = SummaryComponentCourseBinding.bind(card.requireView())
        AppTestSupport.idleUntil { binding.courseName.text == expected }
        assertEquals(card.getString(R.string.next_course), binding.componentTitle.text)
    }

    @Test
    fun gridShowsEachWeeksCoursesAndSwitchingWeeksChangesThem() {
        val timetable = openTimetable()
        pickWeek(timetable, 1)
        // Week 1 has a course that meets only in that week and week 2 has a different one, while
        // the weekly courses appear in both.
        awaitCell(timetable, 1, "军事理论")
        assertTrue(cells(timetable, 1).keys.containsAll(listOf("高等数学A", "形势与政策")))
        assertFalse("创新创业讲座" in cells(timetable, 1))
        pickWeek(timetable, 2)
        awaitCell(timetable, 2, "创新创业讲座")
        assertFalse("军事理论" in cells(timetable, 2))
    }

    @Test
    fun courseOpensItsDetails() {
        val timetable = openTimetable()
        pickWeek(timetable, 1)
        val shown = texts(details(timetable, 1, "军事理论"))
        assertTrue(shown.containsAll(listOf("郑刚", "A-105")))
    }

    @Test
    fun customCourseAddedOnAnEmptySlotStaysAfterARestartUntilDeleted() {
        var timetable = openTimetable()
        // The course goes into the current week, so the later cell checks look at that week's
        // page.
        val week = timetable.viewModel.terms.value!!.data!!.currentWeek
        shadowOf(timetable).clickMenuItem(R.id.menu_add_course_manually)
        val add = AppTestSupport.next(timetable) as AddCourseActivity
        add.viewBinding.apply {
            courseName.setText("自习")
            pickerWeekday.value = 0
            pickerSectionStart.value = 4
            pickerSectionEnd.value = 5
            // the week is picked as a user picks it, on a chip that has room to draw
            val chip = weeksGroup.findViewById<Chip>(week)
            chip.draw(Canvas(Bitmap.createBitmap(chip.width, chip.height, Bitmap.Config.ARGB_8888)))
            assertFalse(chip.chipDrawable!!.bounds.isEmpty)
            chip.performClick()
        }
        shadowOf(add).clickMenuItem(R.id.action_add_course)
        // The add screen finishes only once the course is accepted.
        AppTestSupport.idleUntil { add.isFinishing }
        awaitCell(timetable, week, "自习")

        // A second openTimetable starts a new main activity, and the custom course must still be
        // listed there.
        timetable = openTimetable()
        val details = details(timetable, week, "自习")
        details.findViewById<View>(R.id.image_delete_course).performClick()
        // Deleting asks for confirmation first.
        CardScreens.confirm(timetable)
        awaitCell(timetable, week, "自习", shown = false)
    }

    @Test
    fun courseEditorRefusesAnEmptyNameAndAnEndBeforeTheStart() {
        val timetable = openTimetable()
        shadowOf(timetable).clickMenuItem(R.id.menu_add_course_manually)
        val add = AppTestSupport.next(timetable) as AddCourseActivity
        // With an empty name, the save is refused with the empty-name toast.
        shadowOf(add).clickMenuItem(R.id.action_add_course)
        assertEquals(add.getString(R.string.empty_course_name_tips), ShadowToast.getTextOfLatestToast())
        add.viewBinding.apply {
            courseName.setText("自习")
            pickerSectionStart.value = 5
            // An end before the start, 5 to 4, is refused with the section toast, and the screen
            // stays open.
            pickerSectionEnd.value = 4
        }
        shadowOf(add).clickMenuItem(R.id.action_add_course)
        assertEquals(add.getString(R.string.invalid_section_tips), ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
    }

    @Test
    fun shortcutShowsTheStoredTimetableWithoutTheCampus() {
        // Opening the timetable once first gets it stored.
        openTimetable()
        // From here the campus cannot be reached, so whatever the grid shows must come from
        // storage.
        AppTestSupport.campusReachable = false
        val shortcut = Intent(RuntimeEnvironment.getApplication(), TimetableActivity::class.java)
            .setAction(Intent.ACTION_VIEW).putExtra("from", "shortcut")
        // setup() takes the activity through create, start and resume.
        val timetable = Robolectric.buildActivity(TimetableActivity::class.java, shortcut).setup().get()
        AppTestSupport.idleUntil { timetable.viewModel.timetable.value?.status == Status.SUCCESS }
        pickWeek(timetable, 1)
        awaitCell(timetable, 1, "军事理论")
    }

    @Test
    fun unscheduledAndRearrangedListsShowTheTermsEntries() {
        val timetable = openTimetable()
        shadowOf(timetable).clickMenuItem(R.id.menu_view_unscheduled_courses)
        val unscheduled = AppTestSupport.next(timetable) as UnscheduledCourseActivity
        val unscheduledList = unscheduled.viewBinding.recViewTimetableUnscheduled
        AppTestSupport.idleUntil { !unscheduledList.bindingAdapter.models.isNullOrEmpty() }
        // Compared as sets, so the order of the list does not matter.
        assertEquals(setOf("体育(三)", "社会实践"), unscheduledList.bindingAdapter.models!!.map { (it as UnscheduledCourse).name }.toSet())
        // texts collects the strings as displayed, so the week range is checked as it appears on
        // screen.
        assertTrue(texts(unscheduledList).contains("17-18周"))

        shadowOf(timetable).clickMenuItem(R.id.menu_view_rearranged_courses)
        val rearranged = AppTestSupport.next(timetable) as RearrangedCourseActivity
        val rearrangedList = rearranged.viewBinding.recViewCoursesRearranged
        AppTestSupport.idleUntil { !rearrangedList.bindingAdapter.models.isNullOrEmpty() }
        assertEquals(
            setOf("大学物理" to "01", "线性代数" to "02", "数据结构" to "03"),
            rearrangedList.bindingAdapter.models!!.map { (it as RearrangedCourse).let { c -> c.name to c.status } }.toSet()
        )
        assertTrue(texts(rearrangedList).contains(rearranged.getString(R.string.status_changed)))
    }

    @Test
    fun exportWritesOneEventPerCourseMeeting() {
        val timetable = openTimetable()
        shadowOf(timetable).clickMenuItem(R.id.menu_export_timetable_as_ics)
        CardScreens.confirm(timetable)
        val events = CardScreens.exportedEvents(timetable)
        // Seven courses in each of the 20 weeks, and two of one week each.
        assertEquals(7 * 20 + 2, events.size)
        // single fails unless exactly one event has this summary, which joins the one-week course
        // and its room.
        val drill = events.single { it.summary.value == "军事理论 @ A-105" }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        // The expected start and end, 10:25 to 12:00 on that one day, are parsed in the default
        // time zone and compared as Date values.
        assertEquals(format.parse("2026-09-07 10:25"), drill.dateStart.value)
        assertEquals(format.parse("2026-09-07 12:00"), drill.dateEnd.value)
    }

    @Test
    fun widgetListsTodaysCourses() {
        homeCard(CourseComponent::class.java)
        // the refresh stores the nine courses one by one
        AppTestSupport.idleUntil { MyXdu.database.dynamicEntryDao().getAllSync().count { !it.isCustom } == 9 }
        val app = RuntimeEnvironment.getApplication()
        // createWidget registers a widget for the provider and returns its id.
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(DranoTroProvider::class.java, R.layout.appwidget_timetable)
        val factory = Robolectric.setupService(TimetableRemoteViewsService::class.java).onGetViewFactory(
            Intent(app, TimetableRemoteViewsService::class.java).setData(Uri.fromParts("widget", "today", id.toString()))
        )
        // onDataSetChanged loads the rows, so count is only read after it.
        factory.onDataSetChanged()
        // Each RemoteViews row is inflated into a throwaway FrameLayout so its texts can be read.
        val rows = (0 until factory.count).flatMap { texts(factory.getViewAt(it)!!.apply(app, FrameLayout(app))) }
        assertTrue(EVERY_WEEK.getValue(today()).first in rows)
    }
}
