package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.i0_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w_2
import kotlinx.coroutines.launch
import model.RearrangedCourse
import app.course.model.Term
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.repository.EhallRepository

class RearrangedCourseViewModel : i0_2() {
    private val mutableTerm = w_2<Resource<Term>>()
    val term: w_2<Resource<Term>> = mutableTerm

    private val mutableRearrangedCourses = w_2<Resource<List<RearrangedCourse>>>()
    val rearrangedCourses: w_2<Resource<List<RearrangedCourse>>> = mutableRearrangedCourses

    /**
     * Every year and term share one rearrangedCourses holder, so an earlier request finishing late
     * can overwrite a newer one.
     */
    fun getRearrangedCourses(year: String, term: Int, offline: Boolean) {
        viewModelScope.launch {
            EhallRepository
                .getRearrangedCourses(year, term, offline)
                .collect { mutableRearrangedCourses.j(it) }
        }
    }

    /**
     * getTermSummary is always called with true; callers cannot choose otherwise.
     */
    fun getTerm() {
        viewModelScope.launch {
            EhallRepository
                .getTermSummary(true).collect { mutableTerm.j(it) }
        }
    }
}
