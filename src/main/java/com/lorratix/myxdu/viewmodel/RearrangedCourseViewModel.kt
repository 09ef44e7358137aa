/*
 * Loads the current term and a term's rearranged courses from EhallRepository. Each method
 * collects the repository flow in viewModelScope and pushes every Resource into the matching
 * LiveData until the ViewModel is cleared.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import app.course.model.RearrangedCourse
import app.course.model.Term
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.repository.EhallRepository

class RearrangedCourseViewModel : ViewModel() {
    /**
     * The Resource may carry a null Term.
     */
    private val mutableTerm = MutableLiveData<Resource<Term?>>()
    val term: MutableLiveData<Resource<Term?>> = mutableTerm

    private val mutableRearrangedCourses = MutableLiveData<Resource<List<RearrangedCourse>>>()
    val rearrangedCourses: MutableLiveData<Resource<List<RearrangedCourse>>> = mutableRearrangedCourses

    fun getRearrangedCourses(year: String, term: Int, offline: Boolean) {
        viewModelScope.launch {
            EhallRepository
                .getRearrangedCourses(year, term, offline)
                .collect { mutableRearrangedCourses.value = it }
        }
    }

    /**
     * Repeated calls start parallel collectors writing the same LiveData, with no cancellation of
     * older ones.
     */
    fun getTerm() {
        viewModelScope.launch {
            EhallRepository
                .getTermSummary(true).collect { mutableTerm.value = it }
        }
    }
}
