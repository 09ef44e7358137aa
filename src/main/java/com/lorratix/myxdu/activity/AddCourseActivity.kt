/*
 * Lets the user enter a course by hand, either creating a new one or editing the Course passed in
 * the intent, and hands the result to AddCourseViewModel. onCreate fills the weekday and section
 * pickers, attaches observers to the view model's term info and save result, and triggers the term
 * load. The add action on the menu checks the form, builds a Course, and writes it into
 * addCourseRequest or updateCourseRequest depending on the "add" extra. Leaving through back or
 * the up button first asks for confirmation.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import c5.UserSession
import c7.BaseActivity
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.ActivityAddCourseBinding
import com.lorratix.myxdu.model.main.Course
import t7.AddCourseViewModel
import w6.AddCourseObserver
import java.util.UUID

class AddCourseActivity : BaseActivity<ActivityAddCourseBinding>(true, R.string.add_course_manually) {
    private val viewModel by viewModels<AddCourseViewModel>()
    /**
     * A missing "add" extra counts as adding; only an explicit false switches to editing
     * currentCourse.
     */
    private val isAdding by lazy { intent.getBooleanExtra("add", true) }
    /**
     * Null when the "course" extra is absent or not a Course; the edit path requires it to be
     * present.
     */
    private val currentCourse by lazy { intent.getSerializableExtra("course") as? Course }

    override val viewBinding: ActivityAddCourseBinding by lazy {
        ActivityAddCourseBinding.inflate(layoutInflater)
    }

    /**
     * The dialog's OK calls the superclass handler, so confirming leaves the screen instead of
     * reopening this dialog.
     */
    override fun onBackPressed() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.quit_confirmation)
            .setPositiveButton(R.string.ok) { _, _ -> super.onBackPressed() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picker index i shows label i+1, so picker values are zero-based and are turned into
        // one-based sections and weekdays when saving.
        val sections = (1..10).map { "第 $it 节" }.toTypedArray()
        val daysOfWeek = arrayOf(
            "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"
        )
        with(viewBinding) {
            dayPicker.apply {
                displayedValues = daysOfWeek
                minValue = 0
                maxValue = daysOfWeek.lastIndex
            }
            startSectionPicker.apply {
                displayedValues = sections
                minValue = 0
                maxValue = sections.lastIndex
            }
            endSectionPicker.apply {
                displayedValues = sections
                minValue = 0
                maxValue = sections.lastIndex
            }
        }

        viewModel.termInfo.observe(this, AddCourseObserver(this, 0))
        viewModel.saveResult.observe(this, AddCourseObserver(this, 1))
        // Setting this starts the term load; the add path below reads termInfo and sets this again
        // if it has no data yet.
        viewModel.loadRequested.value = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_course_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                UserSession.getInstance().update(true)
                // OK calls the superclass onBackPressed directly, skipping this activity's
                // override and its dialog.
                MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.quit_confirmation)
                    .setPositiveButton(R.string.ok) { _, _ -> super.onBackPressed() }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
                true
            }
            R.id.action_add_course -> {
                val name = viewBinding.courseNameInput.text
                // An empty name stops here with a toast; the menu event still counts as handled.
                if (name == null || name.isEmpty()) {
                    Toast.makeText(this, R.string.empty_course_name_tips, Toast.LENGTH_SHORT)
                        .show()
                    return true
                }
                // Example: start picker at 2 and end at 4 give sections 3 and 5, so sectionCount
                // is 5 - 3 + 1 = 3; equal values give a count of 1, and a start after the end is
                // rejected.
                val startSection = viewBinding.startSectionPicker.value + 1
                val endSection = viewBinding.endSectionPicker.value + 1
                if (startSection > endSection) {
                    Toast.makeText(this, R.string.invalid_section_tips, Toast.LENGTH_SHORT).show()
                    return true
                }
                val sectionCount = endSection - startSection + 1
                // A blank location is stored as null, while a blank teacher gets a fixed
                // placeholder string instead.
                val location = viewBinding.locationInput.text
                    .let { if (it == null || it.isEmpty()) null else it.toString() }
                val teacher = viewBinding.teacherInput.text
                    .let { if (it == null || it.isEmpty()) "待定" else it.toString() }
                // Each checked chip's label is parsed as its week number, so chip text must be a
                // plain integer; no checked chips gives null and aborts with a toast.
                val selectedWeeks = viewBinding.weeksGroup.checkedChipIds
                    .map { viewBinding.weeksGroup.findViewById<Chip>(it) }
                    .map { it.text.toString().toInt() }
                    .let { if (it.isEmpty()) null else it }
                if (selectedWeeks == null) {
                    Toast.makeText(this, R.string.empty_week_tips, Toast.LENGTH_SHORT).show()
                    return true
                }
                // Picker index 0 (the first label, Monday) becomes dayOfWeek 1, up to 7 for
                // Sunday.
                val dayOfWeek = viewBinding.dayPicker.value + 1
                val course = if (isAdding) {
                    // New courses get a fresh random id and a term key built as "<year>-<term>"
                    // from the loaded term info; if that info has not arrived, the load is
                    // requested again and nothing is saved yet.
                    val termData = viewModel.termInfo.value?.data
                    // Returning here keeps the form as it is; the user must tap add again once
                    // term info has loaded.
                    if (termData == null) {
                        viewModel.loadRequested.value = true
                        return true
                    }
                    Course(
                        id = UUID.randomUUID().toString(),
                        name = viewBinding.courseNameInput.text.toString(),
                        teacher = teacher,
                        location = location,
                        weeks = selectedWeeks,
                        startSection = startSection,
                        sectionCount = sectionCount,
                        dayOfWeek = dayOfWeek,
                        selectedByUser = true,
                        term = (termData.year.toString() + "-"
                                + termData.term)
                    )
                } else {
                    // copy keeps the original id, term and selectedByUser, changing only the
                    // fields edited on this form.
                    currentCourse!!.copy(
                        name = viewBinding.courseNameInput.text.toString(),
                        teacher = teacher,
                        location = location,
                        weeks = selectedWeeks,
                        startSection = startSection,
                        sectionCount = sectionCount,
                        dayOfWeek = dayOfWeek,
                    )
                }
                // The request LiveData is the hand-off to the view model; the outcome arrives
                // through saveResult, observed in onCreate.
                if (isAdding) {
                    viewModel.addCourseRequest.value = course
                } else {
                    viewModel.updateCourseRequest.value = course
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
