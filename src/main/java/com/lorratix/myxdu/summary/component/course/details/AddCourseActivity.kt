/*
 * Provides a form for creating a new course or editing an existing one; the "is_adding" intent
 * extra chooses the mode. onCreate fills the weekday and section pickers and adds one checkable
 * chip per week of the passed term. In edit mode it then prefills the form from the passed course.
 * Saving from the menu validates the form, builds a Course and hands it to the view model. The
 * result LiveData observed in onCreate shows a toast and, on success, posts a saved event and
 * closes the screen. Leaving through back or the home button first asks for confirmation.
 */
package com.lorratix.myxdu.summary.component.course.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import com.evnonix.eventbus.store.ApplicationScopeViewModelProvider
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityAddCourseBinding
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.myxdu.viewmodel.AddCourseViewModel
import com.lorratix.timetableview.utils.data.endSection
import com.lorratix.myxdu.widget.MessageDialog
import event.CourseSavedEvent
import app.course.model.Course
import app.course.model.Term
import java.util.UUID

class AddCourseActivity :
    BaseActivity<ActivityAddCourseBinding>(
        hasToolbar = true,
        titleResId = R.string.add_course_manually
    ) {

    private val viewModel by viewModels<AddCourseViewModel>()

    /**
     * Defaults to true when the extra is absent, so an intent without it opens the screen in add
     * mode.
     */
    private val isAddingCourse by lazy {
        intent.getBooleanExtra("is_adding", true)
    }

    /**
     * May be null; it is dereferenced with !! only in edit mode, so edit intents must carry
     * "current_course".
     */
    private val currentCourse by lazy {
        intent.getParcelableExtra<Course>("current_course")
    }

    /**
     * Required in both modes. An intent without "current_term" throws on first access, which
     * happens in onCreate when the week chips are built.
     */
    private val currentTerm by lazy {
        intent.getParcelableExtra<Term>("current_term")!!
    }

    override val viewBinding: ActivityAddCourseBinding by lazy {
        ActivityAddCourseBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // The default back behaviour runs only after the user confirms in the dialog.
        requestEditQuitConfirmation { super.onBackPressed() }
    }

    // Asks before leaving the editor; onConfirm runs when the user confirms.
    private fun requestEditQuitConfirmation(onConfirm: () -> Unit) {
        val dialog = MessageDialog()
        dialog.message = getString(R.string.quit_confirmation)
        // There is no title, no negative action and no cancel callback, so cancelling or tapping
        // cancel only dismisses the dialog and keeps the editor open.
        dialog.title = null
        dialog.positiveButtonText = getString(R.string.ok)
        dialog.negativeButtonText = getString(R.string.cancel)
        dialog.positiveListener = DialogInterface.OnClickListener { _, _ -> onConfirm() }
        dialog.negativeListener = null
        dialog.isCancelable = true
        dialog.cancelListener = null
        dialog.show(supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sections 1 to 10 are offered. Picker values are 0-based indexes, so value i stands for
        // section i + 1.
        val sectionRange = (1..10)
        val sectionStrings = sectionRange.map {
            "第 $it 节"
        }.toTypedArray()

        viewBinding.apply {
            val weekdayStrings = arrayOf(
                "星期一",
                "星期二",
                "星期三",
                "星期四",
                "星期五",
                "星期六",
                "星期日"
            )

            // Index 0 is Monday and 6 is Sunday; saving adds 1, so Monday is stored as 1.
            pickerWeekday.displayedValues = weekdayStrings
            pickerWeekday.minValue = 0
            pickerWeekday.maxValue = weekdayStrings.lastIndex

            pickerSectionStart.displayedValues = sectionStrings
            pickerSectionStart.minValue = 0
            pickerSectionStart.maxValue = sectionStrings.lastIndex

            pickerSectionEnd.displayedValues = sectionStrings
            pickerSectionEnd.minValue = 0
            pickerSectionEnd.maxValue = sectionStrings.lastIndex

            (1..currentTerm.totalWeeks).forEach {

                // Each chip's view id and text are both its week number; week 3 gets id 3 and text
                // "3". This lets weeksGroup.check(week) in the edit prefill select the matching
                // chip.
                val weekChip = Chip(weeksGroup.context, null).apply {
                    id = it
                    text = it.toString()
                    isClickable = true
                    isCheckable = true
                    setChipDrawable(ChipDrawable.createFromAttributes(
                        context,
                        null,
                        0,
                        R.style.Widget_MaterialComponents_Chip_Choice
                    ))
                    // Fixed 28dp square chips; text padding is zeroed and minWidth lowered to 1dp.
                    layoutParams = LinearLayout.LayoutParams(28.dp, 28.dp)
                    textStartPadding = 0f
                    textEndPadding = 0f
                    textAlignment = Chip.TEXT_ALIGNMENT_CENTER
                    minWidth = 1.dp
                }
                weeksGroup.addView(weekChip)
            }

            weeksGroup.chipSpacingVertical = 4.dp

            if (!isAddingCourse) {
                currentCourse!!.also { course ->
                    courseName.setText(course.name)
                    courseTeacher.setText(course.teacher)
                    courseClassroom.setText(course.location)

                    // Stored weekday and sections are 1-based, so 1 is subtracted to get picker
                    // indexes. For example, weekday 3 becomes index 2 (星期三), and sectionStart 5
                    // becomes index 4.
                    pickerWeekday.value = course.weekday - 1
                    pickerSectionStart.value = course.sectionStart - 1
                    pickerSectionEnd.value = course.endSection - 1

                    course.weekList.forEach {
                        weeksGroup.check(it)
                    }
                }
            }
        }

        // ERROR and SUCCESS each show a toast; any other status is ignored. After an error the
        // screen stays open so the user can save again.
        viewModel.courseOperationResult.observe(this) { resource ->
            when (resource.status) {
                Status.ERROR -> {
                    Toast.makeText(
                        this,
                        getString(R.string.save_result, "失败"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Status.SUCCESS -> {
                    Toast.makeText(
                        this,
                        getString(R.string.save_result, "成功"),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Posts the event under its class name on the application-scope event bus,
                    // then closes the screen.
                    val event = CourseSavedEvent()
                    ApplicationScopeViewModelProvider.getEventBusCore().postEvent(CourseSavedEvent::class.java.name, event)
                    finishWithAnimation()
                }
                else -> {/* no op */
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_course_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean
        when (item.itemId) {
            android.R.id.home -> {
                // The home button uses the same confirmation, but calls finish directly instead of
                // the default back handling.
                requestEditQuitConfirmation { finish() }
                result = true
            }
            R.id.action_add_course -> {
                viewBinding.apply {
                    // Each validation failure shows a toast and returns true, which consumes the
                    // click without saving.
                    if (courseName.text.isNullOrEmpty()) {
                        Toast.makeText(
                            this@AddCourseActivity,
                            R.string.empty_course_name_tips,
                            Toast.LENGTH_SHORT
                        ).show()
                        return true
                    }

                    val startSection = pickerSectionStart.value + 1
                    val endSection = pickerSectionEnd.value + 1
                    // For example, start index 1 (section 2) and end index 3 (section 4) give a
                    // span of 3. A start of section 5 with an end of section 4 gives 0, which is
                    // rejected below.
                    val sectionSpan = endSection - startSection + 1

                    if (sectionSpan < 1) {
                        Toast.makeText(
                            this@AddCourseActivity,
                            R.string.invalid_section_tips,
                            Toast.LENGTH_SHORT
                        ).show()
                        return true
                    }

                    // An empty teacher field is stored as null. An empty classroom field instead
                    // gets a fixed placeholder string.
                    val cTeacher = courseTeacher.text.let {
                        if (it.isNullOrEmpty()) {
                            null
                        } else {
                            it.toString()
                        }
                    }

                    val classroom = courseClassroom.text.let {
                        if (it.isNullOrEmpty()) {
                            "待定"
                        } else {
                            it.toString()
                        }
                    }

                    // Week numbers are read back from chip text; by construction this equals each
                    // chip's id.
                    val weekList = weeksGroup.checkedChipIds.map {
                        weeksGroup.findViewById<Chip>(it).text.toString().toInt()
                    }

                    if (weekList.isEmpty()) {
                        Toast.makeText(
                            this@AddCourseActivity,
                            R.string.empty_week_tips,
                            Toast.LENGTH_SHORT
                        ).show()
                        return true
                    }

                    val weekDay = pickerWeekday.value + 1

                    // A new course gets a random UUID id, the custom flag set to true, and a
                    // "year-term" term string built from the current term. Its last two fields,
                    // where the edit branch keeps the course and class numbers, are null.
                    val course = if (isAddingCourse) {
                        Course(
                            UUID.randomUUID().toString(),
                            courseName.text.toString(),
                            classroom,
                            cTeacher,
                            weekList,
                            startSection,
                            sectionSpan,
                            weekDay,
                            true,
                            "${currentTerm.currentYear}-${currentTerm.currentTerm}",
                            null,
                            null
                        )
                    } else {
                        // Editing keeps the original id, custom flag, term, and course and class
                        // numbers, and replaces only the fields taken from the form.
                        currentCourse!!.let {
                            Course(
                                it.id,
                                courseName.text.toString(),
                                classroom,
                                cTeacher,
                                weekList,
                                startSection,
                                sectionSpan,
                                weekDay,
                                it.isCustom,
                                it.term,
                                it.courseNumber,
                                it.classNumber
                            )
                        }
                    }

                    // The outcome comes back through courseOperationResult, which is observed in
                    // onCreate.
                    if (isAddingCourse) {
                        viewModel.addCourse(course)
                    } else {
                        viewModel.editCourse(course)
                    }
                }
                result = true
            }
            else -> result = super.onOptionsItemSelected(item)
        }
        return result
    }

    companion object {
        const val NO_RESULT = 0
    }
}
