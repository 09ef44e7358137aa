/*
 * Fetches term info and courses without a scheduled slot from EhallRepository. Each request is
 * launched in viewModelScope and collected into a private MutableLiveData exposed read-only, and
 * every flow emission replaces the held value.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.repository.EhallRepository
import kotlinx.coroutines.launch
import app.course.model.Term
import app.course.model.UnscheduledCourse

class UnscheduledCourseViewModel : ViewModel() {

    private val termsResult = MutableLiveData<Resource<Term?>>()
    val terms: LiveData<Resource<Term?>>
        get() = termsResult

    private val unscheduledResult = MutableLiveData<Resource<List<UnscheduledCourse>>>()
    val unscheduled: LiveData<Resource<List<UnscheduledCourse>>>
        get() = unscheduledResult

    /**
     * The offline flag is passed to the repository unchanged. Repeated calls start parallel
     * collections that both write unscheduledResult.
     */
    fun getTimetableUnscheduled(year: String, term: Int, offline: Boolean) {

        viewModelScope.launch {
            EhallRepository.getUnscheduledCourses(
                year, term, offline
            ).collect { unscheduledResult.value = it }
        }
    }

    fun getTerm() {
        viewModelScope.launch {
            // Every status, loading included, reaches terms observers here.
            EhallRepository.getTermSummary(true).collect {
                termsResult.value = it
            }
        }
    }

}
