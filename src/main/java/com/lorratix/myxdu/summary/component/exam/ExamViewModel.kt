/*
 * Holds the exam card's result for its fragment to observe.
 */
package com.lorratix.myxdu.summary.component.exam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.model.Exam2
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.launch

/**
 * The exam card's exams of the term.
 */
class ExamViewModel : ViewModel() {

    val mutableResult = MutableLiveData<Resource<Exam2?>>()
    val examResult: LiveData<Resource<Exam2?>> = mutableResult

    fun getExams(yearTerm: String, offline: Boolean) {
        // GetExamsBlock is built with this ViewModel and invoked inside a coroutine that ends when
        // the ViewModel is cleared.
        viewModelScope.launch { GetExamsBlock(yearTerm, offline, this@ExamViewModel)() }
    }
}
