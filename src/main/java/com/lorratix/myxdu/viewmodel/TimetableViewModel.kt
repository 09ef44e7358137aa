/*
 * Loads term info and timetable entries from EhallRepository and deletes custom courses. Each
 * request runs in viewModelScope and is collected into a private MutableLiveData that is exposed
 * read-only. Every flow emission overwrites the held value, so observers see the Resource states
 * in order.
 */
package com.lorratix.myxdu.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.EventLiveData
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.repository.EhallRepository
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.course.model.Course
import app.course.model.Term
import app.course.model.Course as TimetableItem

class TimetableViewModel : ViewModel() {

    // 学期
    private val termsResult = MutableLiveData<Resource<Term?>>()
    val terms: LiveData<Resource<Term?>>
        get() = termsResult

    // 课表
    private val timetableResult = MutableLiveData<Resource<List<TimetableItem>>>()
    val timetable: LiveData<Resource<List<TimetableItem>>>
        get() = timetableResult

    private val deleteResult = MutableLiveData<Resource<Unit>>()
    /**
     * Delete results are exposed only through this wrapper, so deleteResult itself stays private.
     */
    val liveDataHelper = EventLiveData
        .from(deleteResult)

    var bitmap: Bitmap? = null

    /**
     * Each call starts a new collection without cancelling earlier ones, so overlapping calls both
     * write timetableResult.
     */
    fun getTimetable(year: String, term: Int) {
        viewModelScope.launch {
            EhallRepository.getTimetable(
                year, term
            ).collect { timetableResult.value = it }
        }
    }

    fun deleteCourse(course: Course) {
        viewModelScope.launch {
            EhallRepository.deleteCustomCourse(course).collect {
                deleteResult.value = it
            }
        }
    }

    /**
     * Loading emissions are filtered out, so terms observers get only finished results, unlike the
     * terms flow in UnscheduledCourseViewModel.
     */
    fun getTerm() {
        viewModelScope.launch {
            EhallRepository.getTermSummary(true)
                .filter { it.status != Status.LOADING }
                .collect { termsResult.value = it }
        }
    }

}
