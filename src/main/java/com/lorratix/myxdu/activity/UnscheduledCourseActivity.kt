/*
 * Shows a one-section list of unscheduled courses that is filled by observers of the view model's
 * results. onCreate builds one backing list and section and attaches them to the RecyclerView. It
 * then subscribes two observers to the view model's course and include-scheduled results, both
 * sharing that section and adapter. Last, it watches the user's include-scheduled setting and
 * copies each value into the view model's includeScheduled input.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratix.myxdu.R
import base.BaseActivity
import com.lorratix.myxdu.databinding.ActivityUnscheduledCourseBinding
import model.UnscheduledCourse
import observer.CourseListObserver
import handler.ActivityActionHandler
import session.UserSession
import section.UnscheduledCourseSection
import viewmodel.UnscheduledCourseViewModel
import callback.ValueObserver
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class UnscheduledCourseActivity : BaseActivity<ActivityUnscheduledCourseBinding>(
    statusBarCompact = true,
    titleString = R.string.unscheduled_course
) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Holds the last resolved setting value and starts true, which matches what a missing setting
     * resolves to.
     */
    var includeScheduled: Boolean = true
    override val binding by lazy { ActivityUnscheduledCourseBinding.inflate(layoutInflater) }
    private val viewModel: UnscheduledCourseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This list instance goes to both the section and the first observer, so both work on the
        // same contents.
        val data = arrayListOf<UnscheduledCourse>()
        val adapter = SectionedRecyclerViewAdapter()
        val courseSection = UnscheduledCourseSection(data).apply {
            onFailedViewClickListener = ActivityActionHandler(this@UnscheduledCourseActivity)
            tips = getString(R.string.no_unscheduled_course)
        }
        adapter.addSection(courseSection)
        binding.unscheduledCourseList.apply {
            layoutManager = LinearLayoutManager(this@UnscheduledCourseActivity)
            this.adapter = adapter
        }
        // Both observers get the same section and adapter, so either result updates the single
        // list on screen.
        viewModel.unscheduledCourseResult.observe(
            this,
            CourseListObserver(courseSection, adapter, data)
        )
        viewModel.includeScheduledResult.observe(
            this,
            CourseListObserver(courseSection, adapter, this)
        )
        UserSession.includeScheduledSetting().observe(this, ValueObserver {
            // A missing value counts as enabled
            includeScheduled = it ?: true
            // On each emission, the field and the view model's includeScheduled value are set to
            // the same resolved flag, so they never disagree.
            viewModel.includeScheduled.value = includeScheduled
        })
    }
}
