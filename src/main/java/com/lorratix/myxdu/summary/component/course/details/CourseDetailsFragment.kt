/*
 * Shows the courses of one timetable cell as a swipeable pager in a full-screen dialog, where each
 * course can be deleted or edited. newInstance packs the courses and week numbers into arguments,
 * and onViewCreated reads them back and hands them to CourseDetailsAdapter with a delete callback
 * and an edit callback. The dialog background is the bitmap held in the parent-scoped
 * TimetableViewModel. onStart draws it and onDestroy recycles it, so the bitmap must be stored in
 * the view model before the dialog starts.
 */
package com.lorratix.myxdu.summary.component.course.details

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.course.model.Term
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.base.ui.BaseBindingFragment
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentCourseDetailsBinding
import com.lorratix.myxdu.utils.ktx.getRecyclerView
import com.lorratix.myxdu.utils.ktx.isDarkMode
import com.lorratix.myxdu.viewmodel.TimetableViewModel
import com.lorratix.myxdu.widget.MessageDialog
import app.course.model.Course
import com.lorratix.myxdu.utils.ktx.setLightStatusBar
import timetable.Course as TimetableItem

class CourseDetailsFragment : BaseBindingFragment<FragmentCourseDetailsBinding>(R.layout.fragment_course_details) {

    /**
     * Scoped to the parent, so the bitmap and terms are shared with the timetable screen.
     */
    val viewModel: TimetableViewModel by parentViewModels()
    val viewBinding: FragmentCourseDetailsBinding by viewBinding(FragmentCourseDetailsBinding::bind)

    /**
     * After this the view model holds no bitmap, so the next dialog needs a new one stored before
     * it starts; a recycled bitmap cannot be drawn.
     */
    override fun onDestroy() {
        //release bitmap
        viewModel.bitmap?.run {
            if (!isRecycled) {
                viewModel.bitmap?.recycle()
            }
        }
        viewModel.bitmap = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Dark status bar icons in light mode and light icons in dark mode.
        dialog?.setLightStatusBar(!requireContext().isDarkMode())
        dialog?.window?.decorView?.background = BitmapDrawable(resources, viewModel.bitmap)
    }

    override fun getTheme(): Int {
        return R.style.MyXdu_FullScreenTransparentDialog
    }

    companion object {
        /**
         * The courses of a tapped cell; [week] is the week the timetable shows, [currentWeek] the
         * term's current week.
         */
        fun newInstance(courses: List<TimetableItem>, currentWeek: Int, term: Term, week: Int) =
            CourseDetailsFragment().apply {
                // These keys must match the ones read in onViewCreated.
                arguments = bundleOf(
                    "course_list" to ArrayList(courses),
                    "current_week" to currentWeek,
                    "this_week" to week,
                    "total_weeks" to term.totalWeeks
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the list argument is missing, and require throws
        // IllegalArgumentException if any item is not an app.course.model.Course.
        val list = requireArguments().getParcelableArrayList<TimetableItem>("course_list")!!.toMutableList().map {
            require(it is Course) { "Not ${Course::class.simpleName}." }
            it
        }
        // When a key is absent the defaults are week 1, week 1 and 20 total weeks.
        val currentWeek = requireArguments().getInt("current_week", 1)
        val thisWeek = requireArguments().getInt("this_week", 1)
        val totalWeek = requireArguments().getInt("total_weeks", 20)
        viewBinding.coursePager.run {
            adapter = CourseDetailsAdapter(
                list, currentWeek, thisWeek, totalWeek,
                {
                    // Runs with the tapped course as it; only the positive button deletes, through
                    // DeleteCourseListener.
                    MessageDialog.Builder(requireContext()).apply {
                        title = getString(R.string.deletion_confirmation)
                        message = null
                        positiveButtonText = getString(R.string.ok)
                        negativeButtonText = getString(R.string.cancel)
                        positiveListener = DeleteCourseListener(this@CourseDetailsFragment, it)
                    }.show()
                },
                {
                    // The false is_adding flag opens AddCourseActivity to edit the given course
                    // rather than add one. The !! on terms.value throws if no terms were loaded.
                    val intent = Intent(requireContext(), AddCourseActivity::class.java)
                        .putExtra("is_adding", false)
                        .putExtra("current_course", it)
                        .putExtra("current_term", viewModel.terms.value!!.data as Parcelable?)
                    // Checked before startActivity so the cast in the transition call below cannot
                    // fail.
                    if (activity !is BaseActivity<*>) {
                        throw IllegalArgumentException("All activities should inherit from BaseActivity")
                    }
                    startActivity(intent)
                        .also { (activity as BaseActivity<*>).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left) }
                    // Closes the details dialog once the editor is launched.
                    dismiss()
                }
            )
        }
        // Keeps three pages built on each side so the neighbours shown in the padding are already
        // laid out.
        viewBinding.coursePager.offscreenPageLimit = 3
        viewBinding.coursePager.setPageTransformer(CoursePageTransformer())
        /* Move the pager's padding onto its inner RecyclerView so neighbouring pages stay visible */
        viewBinding.coursePager.getRecyclerView().run {
            setPadding(
                viewBinding.coursePager.paddingLeft,
                viewBinding.coursePager.paddingTop,
                viewBinding.coursePager.paddingRight,
                viewBinding.coursePager.paddingBottom
            )
            clipToPadding = false
        }
        // Horizontal padding now sits on the RecyclerView, so it is cleared here to avoid applying
        // it twice; vertical padding stays.
        viewBinding.coursePager.setPadding(0, viewBinding.coursePager.paddingTop, 0, viewBinding.coursePager.paddingBottom)
        // A tap on the root view outside the pages closes the dialog.
        viewBinding.root.setOnClickListener {
            dismiss()
        }
    }
}
