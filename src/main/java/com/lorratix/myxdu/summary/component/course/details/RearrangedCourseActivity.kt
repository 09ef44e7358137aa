/*
 * Shows the rearranged courses for the current term, with a state layout switching between
 * loading, empty, error and content views. Data arrives in two steps: the term result supplies the
 * year and term, which then start the rearranged-course request, and that result fills the list. A
 * retry tap and each ExploreRefreshEvent both restart at the term step. The isDisplayed flag is
 * the state shared between the event handler and the course request.
 */
package com.lorratix.myxdu.summary.component.course.details

import android.os.Bundle
import androidx.activity.viewModels
import com.evnonix.eventbus.store.ApplicationScopeViewModelProvider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityRearrangedCourseBinding
import com.lorratix.myxdu.databinding.ItemRearrangedCourseBinding
import com.lorratix.myxdu.utils.ktx.onRetry
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.viewmodel.RearrangedCourseViewModel
import event.ExploreRefreshEvent
import kotlinx.coroutines.Dispatchers
import app.course.model.RearrangedCourse

class RearrangedCourseActivity :
    BaseActivity<ActivityRearrangedCourseBinding>(true, R.string.rearranged_course) {
    private val binding by lazy { ActivityRearrangedCourseBinding.inflate(layoutInflater) }
    override val viewBinding get() = binding
    private val viewModel by viewModels<RearrangedCourseViewModel>()

    /**
     * Passed as the third argument of every rearranged-course request; it stays true until an
     * ExploreRefreshEvent replaces it with that event's restrictedMode.
     */
    private var isDisplayed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.root.run {
            emptyLayout = R.layout.layout_section_empty
            errorLayout = R.layout.layout_section_failed
            loadingLayout = R.layout.layout_section_loading
            retryIds = intArrayOf(R.id.layout_failed)
            setEmptyTips(R.string.no_rearranged_course)
            // Retry restarts at the term request, because the course request needs the year and
            // term that the term result supplies.
            onRetry { viewModel.getTerm() }
        }

        val rv = binding.recViewCoursesRearranged
        rv.linear().setup {
            addType<RearrangedCourse> { R.layout.item_rearranged_course }

            onBind {
                val itemBinding = ItemRearrangedCourseBinding.bind(itemView)
                // Indexed as day - 1, so a day of 1 maps to the first entry and 7 to the last; any
                // day outside 1..7 throws an index exception.
                val weekList = arrayOf("一", "二", "三", "四", "五", "六", "日")

                getModel<RearrangedCourse>().apply {
                    itemBinding.courseName.text = name

                    // A collection's toString gives text such as "[3, 4]", and removing the
                    // brackets leaves "3, 4" for the format string.
                    val strOldWeek = oldWeekList.toString().replace(Regex("[\\[\\]]"), "")
                    val strNewWeek = newWeekList.toString().replace(Regex("[\\[\\]]"), "")
                    itemBinding.courseTime.text =
                        MyXdu.context.getString(
                            R.string.rearranged_time,
                            strOldWeek,
                            weekList[oldDay - 1],
                            strNewWeek,
                            weekList[newDay - 1]
                        )

                    itemBinding.courseClassroom.text = MyXdu.context.getString(R.string.rearranged_teacher, oldRoom, newRoom)
                    itemBinding.courseTeacher.text = MyXdu.context.getString(R.string.rearranged_teacher, oldTeacher, newTeacher)

                    // Only "01" and "02" have their own labels; any other code, unknown ones
                    // included, is shown as a make-up.
                    val strStatus = when (status) {
                        "01" -> {
                            MyXdu.context.getString(R.string.status_changed)
                        }

                        "02" -> {
                            MyXdu.context.getString(R.string.status_cancelled)
                        }

                        else -> {
                            MyXdu.context.getString(R.string.status_makeup)
                        }
                    }
                    itemBinding.courseStatus.text = strStatus
                }
            }
        }.models = emptyList()

        viewModel.rearrangedCourses.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    // Null and empty data both show the empty view; in that case the list's models
                    // are left as they were.
                    if (data.isNullOrEmpty())
                        binding.root.showEmpty()
                    else {
                        rv.models = data
                        binding.root.showContent()
                    }
                }

                Status.ERROR -> {
                    binding.root.showError()
                }

                Status.LOADING -> {
                    binding.root.showLoading()
                }
            }
        }

        viewModel.term.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // A successful term result's data provides currentYear and currentTerm for the
                    // course request.
                    it.data!!.apply {
                        viewModel.getRearrangedCourses(currentYear, currentTerm, isDisplayed)
                    }
                }

                // Term failures and loading use the same state layout as the course result, so
                // either step can show the error or loading view.
                Status.ERROR -> binding.root.showError()
                Status.LOADING -> binding.root.showLoading()
            }
        }

        // The flag is stored before getTerm so that the restarted chain sends the new
        // restrictedMode value with its course request.
        ApplicationScopeViewModelProvider.getEventBusCore().observeEvent(
            this,
            ExploreRefreshEvent::class.java.name,
            Dispatchers.Main.immediate,
            true
        ) { event: ExploreRefreshEvent ->
            isDisplayed = event.restrictedMode
            viewModel.getTerm()
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

}
