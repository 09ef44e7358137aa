/*
 * Shows the current term's unscheduled courses in a list inside the root state layout. Loading
 * runs in two stages: getTerm publishes to terms, and a term success calls getTimetableUnscheduled
 * with the current year, term and filterEnabled. That result arrives on unscheduled and fills the
 * list or shows the empty view. Loading and error in either stage drive the same root state view.
 * The retry action and each ExploreRefreshEvent restart the chain from getTerm.
 */
package com.lorratix.myxdu.summary.component.course.details

import android.os.Bundle
import androidx.activity.viewModels
import com.evnonix.eventbus.store.ApplicationScopeViewModelProvider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityUnscheduledCourseBinding
import com.lorratix.myxdu.databinding.ItemTimetableUnscheduledBinding
import com.lorratix.myxdu.utils.ktx.onRetry
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.viewmodel.UnscheduledCourseViewModel
import event.ExploreRefreshEvent
import kotlinx.coroutines.Dispatchers
import app.course.model.UnscheduledCourse

class UnscheduledCourseActivity : BaseActivity<ActivityUnscheduledCourseBinding>(
    true,
    R.string.unscheduled_course
) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val viewBinding by lazy {
        ActivityUnscheduledCourseBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<UnscheduledCourseViewModel>()

    /**
     * Sent as the filter flag with each unscheduled request; it starts true and takes each
     * ExploreRefreshEvent's restrictedMode before the reload.
     */
    private var filterEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.root.apply {
            setEmptyTips(R.string.no_unscheduled_course)
            // Retry restarts at the term stage because the unscheduled request needs the current
            // year and term.
            onRetry { viewModel.getTerm() }
        }

        // The adapter starts with an empty model list so it exists before data arrives; each row
        // shows the course's name, week and teacher.
        viewBinding.recViewTimetableUnscheduled.linear().setup {
            addType<UnscheduledCourse>(R.layout.item_timetable_unscheduled)
            onBind {
                val binding = ItemTimetableUnscheduledBinding.bind(itemView)
                val unscheduledCourse = getModel<UnscheduledCourse>()
                binding.courseName.text = unscheduledCourse.name
                binding.courseTime.text = unscheduledCourse.week
                binding.courseTeacher.text = unscheduledCourse.teacher
            }
        }.models = emptyList()

        viewModel.unscheduled.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val unscheduledCourse = it.data
                    // Null data and an empty list both show the empty view and leave the previous
                    // models in the adapter.
                    if (unscheduledCourse.isNullOrEmpty()) {
                        viewBinding.root.showEmpty()
                    } else {
                        viewBinding.recViewTimetableUnscheduled.models = unscheduledCourse
                        viewBinding.root.showContent()
                    }
                }
                Status.ERROR -> {
                    viewBinding.root.showError()
                }
                Status.LOADING -> {
                    viewBinding.root.showLoading()
                }
            }
        }

        viewModel.terms.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Reads filterEnabled when the terms succeed, so a changed flag only affects
                    // requests made after the change.
                    viewModel.getTimetableUnscheduled(
                        it.data!!.currentYear,
                        it.data!!.currentTerm,
                        filterEnabled
                    )
                }
                Status.ERROR -> {
                    viewBinding.root.showError()
                }
                Status.LOADING -> {
                    viewBinding.root.showLoading()
                }
            }
        }

        // Sticky subscription delivered on the main dispatcher for this activity's lifecycle
        ApplicationScopeViewModelProvider.getEventBusCore().observeEvent(
            this,
            ExploreRefreshEvent::class.java.name,
            Dispatchers.Main.immediate,
            true
        ) { event: ExploreRefreshEvent ->
            filterEnabled = (event as ExploreRefreshEvent).restrictedMode
            // Within onCreate, getTerm is called only here and from the retry action. The flag is
            // set first, so the reload uses the event's mode.
            viewModel.getTerm()
        }
    }

}
