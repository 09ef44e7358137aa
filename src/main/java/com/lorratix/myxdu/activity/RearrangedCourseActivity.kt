/*
 * Lists rearranged courses in one CourseSection of a sectioned RecyclerView and keeps the view
 * model's filter flag in step with the session setting. The same mutable list goes to the section
 * and to the course observer, so both work on one list instance. A second CourseListObserver,
 * given the activity, watches the load state.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import callback.CourseListObserver
import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.ActivityRearrangedCourseBinding
import handler.ActivityActionHandler
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import model.RearrangedCourse
import section.CourseSection
import session.UserSession
import viewmodel.RearrangedCourseViewModel

class RearrangedCourseActivity :
    BaseActivity<ActivityRearrangedCourseBinding>(true, R.string.rearranged_course) {

    private val binding by lazy { ActivityRearrangedCourseBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ActivityRearrangedCourseBinding {
        return binding
    }

    val viewModel: RearrangedCourseViewModel by viewModels()

    /**
     * Starts as true and is overwritten by each session filter event.
     */
    var isFilterEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rearrangedCourseList = mutableListOf<RearrangedCourse>()
        val adapter = SectionedRecyclerViewAdapter()
        val section = CourseSection(rearrangedCourseList)
        // Clicks on the section's failed view go to the activity's action handler, and tips
        // supplies the no-rearranged-course text.
        section.onFailedViewClickListener = ActivityActionHandler(this)
        section.tips = getString(R.string.no_rearranged_course)
        adapter.addSection(section)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        viewModel.rearrangedCourses.observe(this, CourseListObserver(section, adapter, rearrangedCourseList))

        viewModel.loadState.observe(this, CourseListObserver(section, adapter, this))

        UserSession.filterEnabledEvent().observe(this) {
            // A null event counts as enabled, and a value that is not a Boolean would fail the
            // cast.
            isFilterEnabled = it as Boolean? ?: true
            viewModel.filterEnabled.value = isFilterEnabled
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
