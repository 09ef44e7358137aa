/*
 * Keeps two pieces of state: courses, the list shown, and picked, the positions chosen in it.
 * Every change to either goes through showCourses. It rebinds the list and recomputes the four
 * summary lines from the same helpers the export uses. exportTable draws the picked courses into
 * an off-screen GridLayout and hands the bitmap to SaveViewScreenshot1.
 */
package com.lorratix.myxdu.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.course.model.CourseScore
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.ScoreActivity
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.ui.BaseBottomSheetFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.BottomSheetScoreStatisticsBinding
import com.lorratix.myxdu.databinding.ItemSelectedStatisticsScoreBinding
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.utils.ui.BuildStatisticsTable1
import com.lorratix.myxdu.utils.ui.SaveViewScreenshot1
import com.lorratix.myxdu.utils.ui.TableBuilder
import java.text.DecimalFormat

/**
 * The GPA calculator over the scores [ScoreActivity] shows: tapping a course picks it, and the
 * picked courses' count, credits, credit-weighted average score and GPA show below; they can be
 * exported as a table image.
 */
class ScoreStatisticsBottomSheet :
    BaseBottomSheetFragment<BottomSheetScoreStatisticsBinding>(R.layout.bottom_sheet_score_statistics, false) {

    override val viewBinding by viewBinding(BottomSheetScoreStatisticsBinding::bind)

    /**
     * At most two decimals and no trailing zeros: 84.333 shows as 84.33, 3.0 as 3.
     */
    private val decimalFormat = DecimalFormat("0.##")

    private var courses = listOf<CourseScore>()

    /** Positions of the picked courses in [courses]. */
    private val picked = sortedSetOf<Int>()

    /**
     * Registered as a field so it exists before the fragment starts, as the result API requires; a
     * cancelled picker gives a null uri and nothing is written.
     */
    private val createImage = registerForActivityResult(ActivityResultContracts.CreateDocument("image/jpeg")) { uri ->
        if (uri != null) exportTable(uri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.stateLayout.setEmptyTips(R.string.score_no_item)
        viewBinding.recSelectedCourses.linear().setup {
            addType<CourseScore>(R.layout.item_selected_statistics_score)
            onBind {
                // a data binding binds its view once; a recycled row keeps it
                val item = DataBindingUtil.getBinding(itemView) ?: ItemSelectedStatisticsScoreBinding.bind(itemView)
                val course = getModel<CourseScore>()
                item.courseName.text = course.name
                item.courseType.text = course.type
                item.courseCredit.text = getString(R.string.credit) + credit(course)?.let(decimalFormat::format).orEmpty()
                item.courseGpa.text = getString(R.string.course_gpa) + course.gpa
                item.courseScore.text = getString(R.string.total_score) + course.score
                item.cardSelectedScore.isCheckable = true
                // The checked state is recomputed on every bind, so a recycled row never keeps
                // another course's check.
                item.cardSelectedScore.isChecked = modelPosition in picked
            }
            onClick(R.id.layout_score) {
                // remove returns false when the position was not picked, so one tap picks and the
                // next unpicks.
                if (!picked.remove(modelPosition)) picked.add(modelPosition)
                showCourses()
            }
        }
        viewBinding.btnSelectAll.setOnClickListener {
            // indices adds every position; ones already picked stay once, as picked is a set.
            picked.addAll(courses.indices)
            showCourses()
        }
        viewBinding.btnSelectNone.setOnClickListener {
            picked.clear()
            showCourses()
        }
        viewBinding.btnClearAll.setOnClickListener {
            // Clearing the list also clears picked, whose positions would otherwise point past its
            // end.
            courses = emptyList()
            picked.clear()
            showCourses()
        }
        viewBinding.btnExportScoreStatistics.setOnClickListener {
            createImage.launch(getString(R.string.score_statistics_file_name))
        }
        // Scores that have not loaded yet, or failed without data, leave the list empty.
        courses = (requireActivity() as ScoreActivity).viewModel.scores.value?.data.orEmpty()
        showCourses()
    }

    private fun showCourses() {
        viewBinding.recSelectedCourses.models = courses
        if (courses.isEmpty()) viewBinding.stateLayout.showEmpty() else viewBinding.stateLayout.showContent()
        val selected = picked.map { courses[it] }
        viewBinding.selectedCourseCount.text = getString(R.string.selected_course_count, selected.size)
        viewBinding.selectedCourseCredits.text = getString(R.string.selected_course_credits, totalCredits(selected))
        viewBinding.selectedCourseAvgScore.text = getString(R.string.selected_course_avg_score, averageScore(selected))
        viewBinding.selectedCourseGpa.text = getString(R.string.selected_course_gpa, gpa(selected))
    }

    /** Draws the picked courses' table and writes it as a JPEG to [uri]. */
    private fun exportTable(uri: Uri) {
        // The export orders by term rather than by list position.
        val selected = picked.map { courses[it] }.sortedBy { it.term }
        val user = MyXdu.database.userDao().getUserNow()
        // Without a stored user nothing is drawn or written; only a toast reports it.
        if (user == null) {
            Toast.makeText(requireContext(), R.string.export_score_statistics_failed, Toast.LENGTH_SHORT).show()
            return
        }
        val grid = GridLayout(requireContext())
        BuildStatisticsTable1(
            grid, selected.size, selected, user, decimalFormat,
            totalCredits(selected), averageScore(selected), gpa(selected)
        ).invoke(TableBuilder(grid))
        // UNSPECIFIED lets the grid take its natural size, since it is never attached to a window.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        grid.measure(unspecified, unspecified)
        grid.layout(0, 0, grid.measuredWidth, grid.measuredHeight)
        val image = Bitmap.createBitmap(grid.measuredWidth, grid.measuredHeight, Bitmap.Config.ARGB_8888)
        // White is painted first so the JPEG, which has no transparency, gets a white background
        // behind the table.
        Canvas(image).apply { drawColor(Color.WHITE) }.let(grid::draw)
        SaveViewScreenshot1(requireActivity() as ScoreActivity, uri).invoke(image)
    }

    /** The course's credit, or null where it has none (-1.0). */
    private fun credit(course: CourseScore) = course.credit.takeIf { it != -1.0 }

    /**
     * Courses without a credit add 0; every picked course counts, numeric score or not.
     */
    private fun totalCredits(courses: List<CourseScore>) = decimalFormat.format(courses.sumOf { credit(it) ?: 0.0 })

    /** The credit-weighted average of the numeric scores. */
    private fun averageScore(courses: List<CourseScore>) = weightedAverage(courses) { it.score.toDoubleOrNull() }

    /** The credit-weighted average of the course grade points. */
    private fun gpa(courses: List<CourseScore>) = weightedAverage(courses) { it.gpa.toDoubleOrNull() }

    private fun weightedAverage(courses: List<CourseScore>, value: (CourseScore) -> Double?): String {
        // Only courses with both a numeric value and a credit take part. Example: 90 with 2
        // credits, 80 with 3 and a pass with 1 give (180 + 240) / 5 = 84.
        val weighted = courses.mapNotNull { course -> value(course)?.let { v -> credit(course)?.let { it to v } } }
        val credits = weighted.sumOf { it.first }
        // With no such course, or only zero-credit ones, the average is "-" rather than a division
        // by zero.
        return if (credits == 0.0) "-" else decimalFormat.format(weighted.sumOf { it.first * it.second } / credits)
    }
}
