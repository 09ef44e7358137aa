/*
 * Shows the term timetable and a details view for a single course. Three TimetableObserver
 * instances, told apart by the indexes 0, 1 and 2, watch the term info, the schedule list and the
 * timestamp. Setting loadRequest starts loading, and a successful session refresh reloads the
 * shown term and closes progressDialog. The options menu opens the unscheduled, rearranged and
 * add-course screens, toggles courses from other weeks, and hands ICS export to
 * ExportConfirmListener once data is loaded. inflateCourseDetails relies on currentWeek and the
 * loaded term info to pick the time code for section times.
 */
package com.lorratix.myxdu.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.d_2
import androidx.constraintlayout.widget.Group
import base.BaseActivity
import callback.ExportConfirmListener
import callback.ScheduleActionListener
import callback.TimetableObserver
import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.ActivityTimetableBinding
import com.lorratix.timetableview.model.Schedule
import g.b_2
import handler.ActivityActionHandler
import model.TermInfo
import session.UserSession
import util.TimeSlotFormatter
import viewmodel.TimetableViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.properties.Delegates

class TimetableActivity : BaseActivity<ActivityTimetableBinding>(
    isBackAsHomeEnabled = true,
    titleId = R.string.timetable_activity
) {

    private val binding by lazy { ActivityTimetableBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ActivityTimetableBinding {
        return binding
    }

    val viewModel: TimetableViewModel by viewModels()

    /**
     * Nullable; on a successful refresh it is dismissed only if it is currently showing.
     */
    var progressDialog: d_2? = null

    /* 是否显示非本周课程 */
    var showAllCourses: Boolean = false

    /* 当前显示周数 */
    var currentWeek by Delegates.notNull<Int>()

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity starts, as the result API requires.
     */
    val resultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(b_2(), ActivityActionHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.termInfo.observe(this, TimetableObserver(this, 0))
        viewModel.scheduleList.observe(this, TimetableObserver(this, 1))
        viewModel.timestamp.observe(this, TimetableObserver(this, 2))

        // Reloads the term already shown, or starts the first load again if no term info has
        // loaded yet.
        UserSession.refreshSuccessEvent().subscribe(this) { value ->
            val isRefreshSuccess = value as Boolean?
            if (isRefreshSuccess != null && isRefreshSuccess) {
                val termData = viewModel.termInfo.value?.data
                if (termData != null) {
                    viewModel.loadTimetable(
                        termData.academicYear,
                        termData.semester,
                        true
                    )
                } else {
                    viewModel.loadRequest.value = true
                }
                progressDialog?.apply {
                    if (isShowing) dismiss()
                }
            }
        }

        // Requests the first load on every onCreate; the refresh handler sets it again only while
        // no term info has arrived.
        viewModel.loadRequest.value = true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.timetable_activity_menu, menu)
        // Returning true lets the inflated menu be shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_view_unscheduled_courses -> {
                startActivity(Intent(this, UnscheduledCourseActivity::class.java))
                afterStartActivity()
                return true
            }

            R.id.menu_view_rearranged_courses -> {
                startActivity(Intent(this, RearrangedCourseActivity::class.java))
                afterStartActivity()
                return true
            }

            R.id.menu_show_all_courses -> {
                // The check mark is flipped here by hand, and the new state is kept in
                // showAllCourses.
                item.isChecked = !item.isChecked
                showAllCourses = item.isChecked
                // After the visibility flag changes, the view is redrawn, its date header is
                // updated for currentWeek, and currentWeek is shown again.
                binding.timetableView.setNotCurrentWeekVisible(showAllCourses)
                binding.timetableView.renderer.refresh()
                binding.timetableView.onDateBuildListener.updateDate(
                    binding.timetableView.getCurrentWeek(),
                    currentWeek
                )
                binding.timetableView.renderer.showWeek(currentWeek, false)
                return true
            }

            R.id.menu_add_course_manually -> {
                startActivity(Intent(this, AddCourseActivity::class.java))
                afterStartActivity()
                return true
            }

            R.id.menu_export_timetable_as_ics -> {
                // Export needs both schedule data and term info; if either is missing, the item is
                // still consumed and nothing happens.
                if (viewModel.scheduleList.value?.data == null)
                    return true
                val termInfo = viewModel.termInfo.value?.data ?: return true
                val builder = x4.b_2(this)
                builder.j(R.string.timetable_export_as_ics_confirm)
                // ExportConfirmListener gets the term info as read at this moment, not whatever
                // loads later.
                builder.m(R.string.ok, ExportConfirmListener(this, termInfo))
                builder.k(R.string.cancel, null)
                builder.h()
                return true
            }
        }
        // Ids not listed here go to the base implementation.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the detail view for one course for the caller to show. The caller's isCustomSchedule
     * controls whether the name row appears, while schedule.isCustom() alone decides whether the
     * delete and edit icons appear.
     */
    fun inflateCourseDetails(schedule: Schedule, isCustomSchedule: Boolean): View {
        val view = View.inflate(this, R.layout.dialog_course_details, null)
        val courseName: TextView = view.findViewById(R.id.course_details_name)
        val courseNameGroup: Group = view.findViewById(R.id.group_course_details_name)
        val teacher: TextView = view.findViewById(R.id.course_details_teacher)
        val classroom: TextView = view.findViewById(R.id.course_details_classroom)
        val weeks: TextView = view.findViewById(R.id.course_details_week)
        val time: TextView = view.findViewById(R.id.course_details_time)

        if (schedule.isCustom()) {
            view.findViewById<Group>(R.id.group_custom_course_operations)
                .visibility = View.VISIBLE
            val deleteCourse = view.findViewById<ImageView>(R.id.image_delete_course)
            // Delete and edit share ScheduleActionListener, told apart by action 0 for the delete
            // icon and 1 for the edit icon.
            deleteCourse.setOnClickListener(
                ScheduleActionListener(
                    this,
                    schedule,
                    0
                )
            )
            val editCourse = view.findViewById<ImageView>(R.id.image_edit_course)
            editCourse.setOnClickListener(
                ScheduleActionListener(
                    this,
                    schedule,
                    1
                )
            )
        }

        // Reading the notNull delegate throws IllegalStateException if currentWeek has not been
        // set yet.
        val currentWeek = this.currentWeek
        val day = schedule.getDay()
        // Requires loaded term info, because the !! and the cast fail if the LiveData or its data
        // is null. The start date must also parse as yyyy-MM-dd.
        val headDate = viewModel.termInfo.value!!
            .let { it.data as TermInfo }
            .let {
                val startDate = it.termStartDate
                val instance = Calendar.getInstance(Locale.CHINA)
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                val date = sdf.parse(startDate)!!
                instance.time = date
                instance.apply {
                    // The offset in days from term start: week 3, day 2 gives (3 - 1) * 7 + 2 - 1
                    // = 15, while week 1, day 1 gives 0, the start date itself.
                    add(Calendar.DATE, (currentWeek - 1) * 7 + day - 1)
                }
            }
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        val month = headDate.get(Calendar.MONTH) + 1
        // May to September uses the first time code, the rest of the year the second
        val covertCode = if (month in 5..9) {
            1
        } else {
            2
        }

        courseNameGroup.visibility = if (isCustomSchedule) View.VISIBLE else View.GONE
        if (isCustomSchedule) courseName.text = schedule.getName()
        // A null teacher shows the no-teacher text instead.
        teacher.text = schedule.getTeacher() ?: getString(R.string.no_teacher)
        classroom.text = schedule.getClassroom()
        weeks.text = schedule.getWeeks().toString()
        // The last section is start + step - 1, so start 3 with step 2 covers sections 3 to 4;
        // both ends and the season code go to the formatter.
        time.text = getString(
            R.string.section,
            schedule.getStart(),
            schedule.getStart() + schedule.getStep() - 1,
            TimeSlotFormatter.formatSectionTime(
                schedule.getStart(),
                schedule.getStart() + schedule.getStep() - 1,
                covertCode
            )
        )
        return view
    }
}
