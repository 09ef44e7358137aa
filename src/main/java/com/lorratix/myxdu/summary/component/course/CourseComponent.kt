/*
 * Shows the current or next class of today on a summary card, or a time-of-day greeting when there
 * is none. A sticky explore-refresh event subscribes to the shared term summary, and each
 * successful summary asks the course view model for the timetable of that year and term. The
 * timetable observer then needs both the timetable and the term summary. It picks today's courses,
 * filters them by a time window, fills the card, registers the launcher shortcut and updates the
 * widget. A non-sticky timetable-refresh event reloads the timetable using the term summary that
 * has already loaded.
 */
package com.lorratix.myxdu.summary.component.course

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.evnonix.eventbus.observeEvent
import com.lorratix.myxdu.R
import com.lorratix.myxdu.appwidget.timetable.DranoTroProvider
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.SummaryComponentCourseBinding
import com.lorratix.myxdu.summary.component.course.details.TimetableActivity
import com.lorratix.myxdu.viewmodel.SummaryViewModel
import com.lorratix.timetableview.utils.data.CourseUtils
import com.lorratix.timetableview.utils.data.endSection
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import event.ExploreRefreshEvent
import event.TimetableRefreshEvent
import app.course.model.CurrentCourse
import component.BaseComponent
import timetable.SectionTimes

/**
 * A summary component inflated from the course layout; all card content is written through
 * viewBinding.
 */
class CourseComponent : BaseComponent<SummaryComponentCourseBinding>(R.layout.summary_component_course) {

    private val viewBinding by viewBinding(SummaryComponentCourseBinding::bind)

    /**
     * Scoped to this fragment, so the timetable LiveData lives only as long as this component.
     */
    private val courseViewModel by viewModels<CourseViewModel>()
    /**
     * The term summary is read through parentViewModels, so its year, term and week come from the
     * enclosing screen's view model.
     */
    private val summaryViewModel by parentViewModels<SummaryViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The event is sticky, so a refresh posted before this view existed is still delivered
        // once the observer registers.
        observeEvent<ExploreRefreshEvent>(
            Dispatchers.Main.immediate, isSticky = true
        ) {
            val restrictedMode = it.restrictedMode
            // Each event drops this owner's earlier observers before adding a new one. Repeated
            // events then leave a single observer, holding the latest restrictedMode, rather than
            // one getTimetable call per past event.
            summaryViewModel.termSummaryState.removeObservers(viewLifecycleOwner)
            summaryViewModel.termSummaryState.observe(viewLifecycleOwner) { summaryState ->
                if (summaryState.status == Status.SUCCESS) {
                    summaryState.data?.let { summary ->
                        courseViewModel.getTimetable(
                            summary.currentYear,
                            summary.currentTerm,
                            restrictedMode
                        )
                    }
                }
            }
        }

        // 获取课程表内容
        courseViewModel.timetable.observe(viewLifecycleOwner) {
            // Work only starts when both the timetable and the term summary are present; the !!
            // reads below rely on this check.
            if (it.status == Status.SUCCESS && it.data != null && summaryViewModel.termSummaryState.value?.data != null) {
                val timetable = it.data
                val termSummary = summaryViewModel.termSummaryState.value!!.data!!
                // Courses are looked up when not on vacation, or when the current week still falls
                // in 1..totalWeeks. Otherwise the vacation greeting is shown.
                if (!termSummary.isOnVacation || termSummary.currentWeek in 1..termSummary.totalWeeks) {
                    // Calendar numbers days Sunday=1 … Saturday=7. The argument below maps this to
                    // Monday=1 … Sunday=7, so Monday (2) becomes 1 and Sunday (1) becomes 7.
                    val date = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                    // 获取今天的课程
                    val coursesToday = CourseUtils.getCoursesOnDay(
                        termSummary.currentWeek,
                        if (date == Calendar.SUNDAY) 7 else date - 1,
                        timetable
                    )

                    // 如果有显示的课程内容则说明为还在上课中或者待上课程
                    val displayCourse = mutableListOf<CurrentCourse>()
                    // The index decides the lead time: only the first course of the day can get a
                    // 60 or 30 minute early window.
                    coursesToday.forEachIndexed { index, course ->
                        try {
                            val now = Date()
                            val startDate = SectionTimes.startTime(course.sectionStart)
                            // A course is visible from its start minus the lead time until the end
                            // time of its last section.
                            val endDate = SectionTimes.endTime(course.endSection)

                            // For example, a first course starting at section 3 at 10:00 shows
                            // from 09:00, and one starting at section 5 shows 30 minutes early. A
                            // first course at section 11, or any later course of the day, shows 20
                            // minutes early.
                            val isWithinTime = now.after(
                                Date(
                                    startDate.time - if (index == 0) {
                                        // 今天第一节课，提前60分钟显示
                                        if (course.sectionStart <= 4 || course.sectionStart in 7..8) {
                                            60 * 60 * 1000  // ms
                                        } else if (course.sectionStart in 5..6 || course.sectionStart in 9..10) {
                                            // 提前30分钟显示
                                            30 * 60 * 1000
                                        } else {
                                            20 * 60 * 1000
                                        }
                                    } else {
                                        // 其余课程提前20分钟显示
                                        20 * 60 * 1000
                                    }
                                )
                            ) && now.before(endDate)

                            // Every course whose window contains now is kept, in the order
                            // getCoursesOnDay returned them.
                            if (isWithinTime) {
                                val courseName = course.name!!
                                val courseTime = SectionTimes.getTimeRange(
                                    course.sectionStart,
                                    course.endSection
                                )
                                // A missing teacher or location is replaced with a placeholder
                                // string so the card never shows an empty field.
                                val courseTeacher = course.teacher ?: getString(R.string.no_teacher)
                                val coursePlace =
                                    course.location ?: getString(R.string.no_classroom)
                                // The last flag is true only once the real start time has passed.
                                // During the early lead window it is false, and the card says
                                // "next course" instead of "in class".
                                displayCourse.add(
                                    CurrentCourse(
                                        courseName,
                                        courseTime,
                                        courseTeacher,
                                        coursePlace,
                                        now.after(SectionTimes.startTime(course.sectionStart)) && now.before(endDate)
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // A failure on one course shows a toast and logs it. The loop carries
                            // on with the remaining courses.
                            Toast.makeText(
                                context,
                                getString(R.string.load_timetable_error, e.message),
                                Toast.LENGTH_SHORT
                            ).show()
                            e.printStackTrace()
                        }
                    }
                    if (displayCourse.isNotEmpty()) {
                        // Only the first matching course is shown; the rest are counted in the
                        // badge.
                        val course = displayCourse.getOrNull(0)
                        course?.apply {
                            val warning =
                                if (isCurrent) R.string.in_class
                                else R.string.next_course

                            viewBinding.componentTitle.setText(warning)
                            viewBinding.courseName.text = name
                            viewBinding.courseTeacher.text = teacher
                            viewBinding.coursePlace.text = classroom
                            viewBinding.courseTime.text = time
                            viewBinding.tvBadge.apply {
                                // The badge shows the number of other matching courses, size minus
                                // one, and is hidden when only one course matched.
                                text = getString(R.string.more_courses, displayCourse.size - 1)
                                visibility = if (displayCourse.size > 1) View.VISIBLE
                                else View.GONE
                            }

                            viewBinding.groupCourseInfo.visible()
                            viewBinding.tvGreetingSecondary.gone()
                        }
                    } else {
                        // 今天课上完了（随便写点有意思话o(*≧▽≦)ツ┏━┓）
                        updateGreeting(false)
                    }
                } else {
                    updateGreeting(true)
                }
                // The click listener is set again on every successful timetable update and always
                // opens TimetableActivity.
                viewBinding.rootCard.setOnClickListener {
                    startActivity(Intent(requireContext(), TimetableActivity::class.java))
                }
                // Dynamic launcher shortcuts need API 25 (N_MR1). The intent is tagged with a
                // "from" extra of "shortcut".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    val intent = Intent(context, TimetableActivity::class.java)
                        .setAction(Intent.ACTION_VIEW)
                        .putExtra("from", "shortcut")
                    // The fixed id "timetable" makes each call replace the same dynamic shortcut
                    // instead of adding a new one.
                    val shortCut: ShortcutInfo = ShortcutInfo.Builder(context, "timetable")
                        .setShortLabel(getString(R.string.timetable_activity))
                        .setLongLabel(getString(R.string.timetable_activity))
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_timetable_shortcut))
                        .setIntent(intent)
                        .build()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        MyXdu.context.getSystemService(ShortcutManager::class.java)
                            .addDynamicShortcuts(listOf(shortCut))
                    }
                }
                // After every successful update, the widget is asked to refresh using the
                // application context.
                DranoTroProvider.manualUpdateThisWidget(requireContext().applicationContext)
            } else if (it.status == Status.ERROR) {
                // A failed timetable load only shows a toast; the card keeps whatever it showed
                // before.
                Toast.makeText(
                    context,
                    getString(R.string.get_timetable_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Not sticky, so only refreshes posted while this view is alive reload the timetable. The
        // third argument is always true here.
        observeEvent<TimetableRefreshEvent>(
            Dispatchers.Main.immediate, isSticky = false
        ) {
            // This reads the term summary already loaded by the sticky flow above, rather than
            // waiting for a new one.
            val term = summaryViewModel.termSummaryState.value!!.data!!
            courseViewModel.getTimetable(
                term.currentYear,
                term.currentTerm,
                true,
            )
        }
    }

    /**
     * Hides the course details and writes a greeting title and a second line chosen by the current
     * hour (0–23).
     */
    private fun updateGreeting(onVacation: Boolean) {
        viewBinding.groupCourseInfo.gone()
        viewBinding.tvGreetingSecondary.visible()
        val beforeDawn = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The branches are checked in order, so each "<=" test only sees hours not caught earlier.
        // For example, hour 10 fails the 23–3, ≤5, 6 and 7–8 tests and lands on "≤11". The final
        // else is reached only at hour 22.
        val (courseName, courseTeacher) = when {
            onVacation -> {
                // On vacation only two messages exist: one for 7–22 and one for late night or
                // early morning.
                if (beforeDawn in 7..22) {
                    "放假啦" to "还有很多未知和广阔\n在等着你去探索"
                } else {
                    "注意休息" to "身体是一切的基石\n放假也不要放纵哦"
                }
            }
            beforeDawn >= 23 || beforeDawn <= 3 -> {
                "夜深了" to "还不睡觉\n是有什么放不下的挂念吗"
            }
            beforeDawn <= 5 -> {
                "身体第一位" to "熬夜伤身\n可不要贪熬哦"
            }
            beforeDawn == 6 -> {
                "起得真早" to "今天也是\n充满干劲的一天吗"
            }
            beforeDawn == 7 || beforeDawn == 8 -> {
                "早上好，去吃早饭吧" to "新的一天\n也依旧要全力以赴"
            }
            beforeDawn <= 11 -> {
                "上午好" to "美好的上午\n要干点什么好呢"
            }
            beforeDawn == 12 -> {
                "午饭时间到" to "吃什么呢\n去综合楼还是食堂呢"
            }
            beforeDawn == 13 -> {
                "睡会儿午觉吧" to "下午才能继续元气满满"
            }
            beforeDawn <= 17 -> {
                "下午好" to "天气好的话\n出去运动运动吧"
            }
            beforeDawn == 18 -> {
                "好耶，又到饭点了" to "吃完晚饭之后\n去散散步如何呢"
            }
            beforeDawn <= 21 -> {
                "晚上好" to "悠闲的夜晚\n要干点什么好呢"
            }
            else -> {
                "时间不早了" to "早睡早起\n才能身体棒！"
            }
        }
        // The greeting title reuses the courseName view, which stays visible while the course
        // group is hidden.
        viewBinding.courseName.text = courseName
        viewBinding.tvGreetingSecondary.text = courseTeacher
    }

    companion object {
        /**
         * The string resource id for this component's display name, readable without an instance.
         */
        val componentNameStringId = R.string.course_component_name
    }
}
