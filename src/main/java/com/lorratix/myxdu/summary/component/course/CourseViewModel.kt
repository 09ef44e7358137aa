/*
 * Holds the course card's timetable for its fragment to observe.
 */
package com.lorratix.myxdu.summary.component.course

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.model.Course
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.launch

/**
 * The course card's timetable: each state the repository flow emits for the requested term.
 */
class CourseViewModel : ViewModel() {

    val timetable = MutableLiveData<Resource<List<Course>?>>()

    fun getTimetable(year: String, term: Int, offline: Boolean) {
        // Each call starts another load in viewModelScope, which is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch { loadTimetable(year, term, offline) }
    }
}
