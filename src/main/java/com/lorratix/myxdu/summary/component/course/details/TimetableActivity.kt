package com.lorratix.myxdu.summary.component.course.details

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.Observer
import com.evnonix.eventbus.observeEvent
import com.evnonix.eventbus.postEvent
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityTimetableBinding
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.myxdu.utils.ktx.isDarkMode
import com.lorratix.myxdu.utils.ktx.sp
import com.lorratix.myxdu.utils.ktx.takeScreenshot
import com.lorratix.myxdu.viewmodel.TimetableViewModel
import com.lorratix.myxdu.widget.MessageDialog
import com.lorratix.timetableview.config.CourseCellStyleConfig
import com.lorratix.timetableview.config.DateBarStyleConfig
import com.lorratix.timetableview.config.SectionBarStyleConfig
import com.lorratix.timetableview.config.SingleWeekViewConfig
import com.lorratix.timetableview.config.TimetableWeekViewConfig
import com.lorratix.timetableview.config.WeekViewConfig
import event.CourseDeletedEvent
import helper.BitmapHelper
import helper.CourseColorHelper
import span.CustomTypefaceSpan
import timetable.SectionTimes
import app.ui.style.BackgroundStyle
import app.ui.style.DayStyle
import app.ui.style.HeaderStyle
import app.ui.style.TextStyle
import app.ui.style.TimetableViewConfig

class TimetableActivity : BaseActivity<ActivityTimetableBinding>(
    true,
    R.string.timetable_activity
) {

    private val binding by lazy { ActivityTimetableBinding.inflate(layoutInflater) }

    val viewModel by viewModels<TimetableViewModel>()

    private var showAllCourses: Boolean = false
    val exportLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("text/calendar")
    ) {
        TimetableIcsExportCallback(this).onActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val from = intent.getStringExtra("from")

        viewModel.terms.observe(this@TimetableActivity, Observer { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    resource.data?.let {
                        // Loading the timetable is chained off a successful term load, so the
                        // timetable observer only fires once terms data exists on this path.
                        viewModel.getTimetable(it.currentYear, it.currentTerm)
                    } ?: run {
                        // When launched from a shortcut with no stored term there is nothing to
                        // show, so the screen closes; from inside the app it stays open and only
                        // shows a toast.
                        if (from == "shortcut") {
                            Toast.makeText(this, R.string.timetable_loaded_required, Toast.LENGTH_SHORT).show()
                            finish()
                        } else {
                            Toast.makeText(this, R.string.load_offline_timetable_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                Status.ERROR -> {
                    Toast.makeText(this, R.string.load_offline_timetable_error, Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        })

        viewModel.timetable.observe(this@TimetableActivity,
            Observer { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        val courses = resource.data
                        courses?.let { cs ->

                            val currentWeek =
                                viewModel.terms.value?.data?.currentWeek ?: 1
                            binding.weekView.config = WeekViewConfig().apply {
                                schedules = cs
                                curWeek = currentWeek
                                // Throws if terms has no data, although currentWeek above falls
                                // back to 1; this branch assumes a term load succeeded before the
                                // timetable was requested.
                                totalWeeks = viewModel.terms.value!!.data!!.totalWeeks
                                timetableView = binding.timetableView
                                singleWeekViewConfig = SingleWeekViewConfig().apply {
                                    dotRadius = 3.dp
                                    activeDotColor = ContextCompat.getColor(
                                        this@TimetableActivity, R.color.colorPerWeekDotActive
                                    )
                                    dotColor = ContextCompat.getColor(
                                        this@TimetableActivity, R.color.colorPerWeekDot
                                    )
                                    highlightedColor = ContextCompat.getColor(
                                        this@TimetableActivity, R.color.colorSingleWeekHighlighted
                                    )
                                    selectedColor = ContextCompat.getColor(
                                        this@TimetableActivity, R.color.colorSingleWeekSelected
                                    )
                                    cornerRadius = 12.dp
                                    titleTextStyle = TextStyle().apply {
                                        textSize = 12.sp
                                        textColor = ContextCompat.getColor(
                                            this@TimetableActivity, R.color.colorBlackText
                                        )
                                        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                                    }
                                    subtitleTextStyle = TextStyle().apply {
                                        textSize = 10.sp
                                        textColor = ContextCompat.getColor(
                                            this@TimetableActivity, R.color.default_textview_color
                                        )
                                    }
                                }
                                headerStyle = HeaderStyle().apply {
                                    paddingTop = 0
                                    paddingBottom = 0
                                    backgroundColor = ContextCompat.getColor(
                                        this@TimetableActivity, R.color.colorBackground
                                    )
                                }
                                primaryDayStyle = DayStyle().apply {
                                    visible = true
                                    highlighted = true
                                }
                                secondaryDayStyle = DayStyle().apply {
                                    visible = true
                                    highlighted = false
                                }
                            }

                            // The two views hold references to each other (weekView here,
                            // timetableView in the week view config), so both setConfig calls must
                            // run before either is used together.
                            binding.timetableView.config = TimetableViewConfig().apply {
                                schedules = cs
                                curWeek = currentWeek
                                // Both views get the same schedules, current week and total weeks,
                                // which keeps their week selection in step.
                                totalWeeks = viewModel.terms.value!!.data!!.totalWeeks
                                weekView = binding.weekView
                                weekViewConfig = TimetableWeekViewConfig().apply {
                                    curWeek = currentWeek
                                    // Ten sections per day; the section bar labels and start/end
                                    // times are built per section number up to this count.
                                    sectionCount = 10
                                    // Clicks on empty cells are ignored; the dialog opens only
                                    // when the clicked cell has at least one course.
                                    onCourseClick = { week, _, courses ->
                                        if (courses.isNotEmpty()) {
                                            // Snapshot of the screen, used as the background of the details dialog
                                            viewModel.bitmap =
                                                this@TimetableActivity.takeScreenshot()?.let { BitmapHelper.blur(it) }
                                            // The week passed last is the clicked week, which can
                                            // differ from currentWeek when another week is
                                            // displayed.
                                            CourseDetailsFragment.newInstance(
                                                courses,
                                                currentWeek,
                                                viewModel.terms.value!!.data!!,
                                                week
                                            ).show(supportFragmentManager, "CourseDetailsFragment")
                                        }
                                    }
                                    courseCellStyle = CourseCellStyleConfig().apply {
                                        textBuilder = { course ->
                                            buildSpannedString {
                                                inSpans(TypefaceSpan("sans-serif-medium")) {
                                                    append(course.name)
                                                }
                                                append("\n")
                                                inSpans(
                                                    CustomTypefaceSpan(Typeface.DEFAULT),
                                                    AbsoluteSizeSpan(10.sp)
                                                ) {
                                                    // Courses with no classroom show "待定" after the "@".
                                                    append("@" + (course.location ?: "待定"))
                                                }
                                            }
                                        }
                                        horizontalSpacing = 1.dp
                                        verticalSpacing = 1.dp
                                        textConfig = CourseCellStyleConfig.TextConfig().apply {
                                            textSize = 12.sp
                                        }
                                        otherWeekStyle = CourseCellStyleConfig.OtherWeekStyle().apply {
                                            // Changes the existing textStyle of OtherWeekStyle in
                                            // place instead of replacing it, so its other default
                                            // fields are kept and only the text colour follows the
                                            // day or night theme.
                                            textStyle = textStyle.apply {
                                                textColor = if (this@TimetableActivity.isDarkMode()) {
                                                    CourseColorHelper.nightModeTextColor
                                                } else {
                                                    CourseColorHelper.dayModeTextColor
                                                }
                                            }
                                        }
                                        colors = CourseColorHelper.palette
                                    }
                                    dateBarStyle = DateBarStyleConfig().apply {
                                        height = 56.dp
                                        backgroundColor = ContextCompat.getColor(
                                            this@TimetableActivity, R.color.colorCardBackground
                                        )
                                        highlight = DateBarStyleConfig.Highlight().apply {
                                            color = ContextCompat.getColor(
                                                this@TimetableActivity, R.color.colorPrimary
                                            )
                                        }
                                        weekdayTextStyle = TextStyle().apply {
                                            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                                            textColor = ContextCompat.getColor(
                                                this@TimetableActivity, R.color.colorBlackText
                                            )
                                        }
                                        dateTextStyle = TextStyle().apply {
                                            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                                            textColor = ContextCompat.getColor(
                                                this@TimetableActivity, R.color.colorBlackText
                                            )
                                        }
                                        monthTextStyle = TextStyle().apply {
                                            textColor = ContextCompat.getColor(
                                                this@TimetableActivity, R.color.default_textview_color
                                            )
                                        }
                                    }
                                    sectionBarStyle = SectionBarStyleConfig().apply {
                                        textStyle = TextStyle().apply {
                                            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                                            textColor = ContextCompat.getColor(
                                                this@TimetableActivity, R.color.colorBlackText
                                            )
                                        }
                                        textBuilder = { section ->
                                            buildSpannedString {
                                                append(section.toString())
                                                append("\n")
                                                inSpans(
                                                    ForegroundColorSpan(
                                                        ContextCompat.getColor(
                                                            this@TimetableActivity,
                                                            R.color.default_textview_color
                                                        )
                                                    ),
                                                    CustomTypefaceSpan(Typeface.DEFAULT),
                                                    AbsoluteSizeSpan(10.sp)
                                                ) {
                                                    // Second argument is 0 for both start and end times,
                                                    // so every section label uses the same time table.
                                                    append(SectionTimes.getStartTime(section, 0))
                                                    append("\n")
                                                    append(SectionTimes.getEndTime(section, 0))
                                                }
                                            }
                                        }
                                    }
                                    background = BackgroundStyle().apply {
                                        color = ContextCompat.getColor(
                                            this@TimetableActivity, R.color.colorBackground
                                        )
                                    }
                                }
                            }
                        } ?: run {
                            // Same split as the term observer: a shortcut launch with no timetable
                            // data closes the screen, any other launch keeps it open with a toast.
                            if (from == "shortcut") {
                                Toast.makeText(this, R.string.timetable_loaded_required, Toast.LENGTH_SHORT).show()
                                finish()
                            } else {
                                Toast.makeText(this, R.string.load_offline_timetable_error, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    Status.ERROR -> {
                        Toast.makeText(this, R.string.load_offline_timetable_error, Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                    }
                }
            })

        viewModel.liveDataHelper.observe(
            this,
            Observer { deleteResult ->
                when (deleteResult.status) {
                    Status.SUCCESS -> {
                        Toast.makeText(this, getString(R.string.deletion_result, "成功"), Toast.LENGTH_SHORT).show()
                        // Posted only after a successful delete; the observer registered below
                        // turns it into a timetable reload.
                        postEvent(CourseDeletedEvent())
                    }
                    Status.ERROR -> {
                        Toast.makeText(this, getString(R.string.deletion_result, "失败"), Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                    }
                }
            }
        )
        // Any CourseDeletedEvent, including the one posted by this activity's own delete observer,
        // reloads the timetable for the current year and term. It throws if terms holds no data
        // when the event arrives.
        observeEvent<CourseDeletedEvent> {
            // run makes currentYear and currentTerm refer to the loaded term data.
            viewModel.terms.value!!.data!!.run {
                viewModel.getTimetable(currentYear, currentTerm)
            }
        }
        // Starts the chain: the term result triggers the timetable load, which triggers view
        // configuration.
        viewModel.getTerm()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.timetable_activity_menu, menu)
        // Restores the checkbox from the field, so the menu matches the timetable's current
        // show-all state whenever it is recreated.
        menu.findItem(R.id.menu_show_all_courses).setChecked(showAllCourses)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_view_unscheduled_courses -> {
                startActivityWithAnimation(
                    Intent(this, UnscheduledCourseActivity::class.java)
                )
            }
            R.id.menu_view_rearranged_courses -> {
                startActivityWithAnimation(
                    Intent(this, RearrangedCourseActivity::class.java)
                )
            }
            R.id.menu_add_course_manually -> {
                startActivityWithAnimation(
                    Intent(this, AddCourseActivity::class.java).putExtra(
                        "current_term",
                        viewModel.terms.value!!.data as Parcelable?
                    )
                )
            }
            R.id.menu_export_timetable_as_ics -> {
                val currentTimetable = viewModel.timetable.value

                // Export is offered only when both timetable data and term data are present;
                // otherwise the item does nothing but still returns true.
                if (currentTimetable?.data != null) {
                    viewModel.terms.value?.data?.let { currentTerm ->
                        MessageDialog.Builder(this).apply {
                            title = getString(R.string.timetable_export_as_ics_confirm)
                            message = getString(R.string.timetable_export_as_ics_title)
                            positiveButtonText = getString(R.string.ok)
                            negativeButtonText = getString(R.string.cancel)
                            positiveListener = TermExportClickListener(this@TimetableActivity, currentTerm)
                            cancelable = true
                        }.show()
                    }
                }
            }
            R.id.menu_show_all_courses -> {
                // Toggled by hand and copied to the field so the state survives menu re-inflation
                // and drives the view.
                item.isChecked = !item.isChecked
                showAllCourses = item.isChecked
                binding.timetableView.showAllCourses = showAllCourses
                // Returns early because the item is fully handled; all other handled items fall
                // through to the shared return true.
                return true
            }
            else -> {
                // Unknown items, including the home/up button, go to the base class.
                return super.onOptionsItemSelected(item)
            }
        }

        return true

    }

    override val viewBinding: ActivityTimetableBinding get() {
        // Returns the lazily inflated binding, so the base class and this activity use the same
        // view instance.
        return binding
    }

}
