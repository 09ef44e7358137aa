/*
 * Publishes the current term and an exam result as read-only LiveData. Each is filled by
 * collecting a repository Flow in viewModelScope and is replaced on every emission.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.repository.EhallRepository
import app.course.model.Term
import app.course.model.Exam2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ExamViewModel : ViewModel() {
    private val _term = MutableLiveData<Resource<Term?>>()
    val term: LiveData<Resource<Term?>> = _term

    private val _exams = MutableLiveData<Resource<Exam2?>>()
    val exams: LiveData<Resource<Exam2?>> = _exams

    fun getExams(yearTerm: String, offline: Boolean) {
        viewModelScope.launch {
            // Both arguments are forwarded unchanged. A repeated call starts another collection
            // rather than replacing the one already running.
            EhallRepository.getExams(yearTerm, offline).collect {
                _exams.value = it
            }
        }
    }

    fun getTerm() {
        viewModelScope.launch {
            // Term request identical to EmptyClassroomViewModel.loadCurrentTerm.
            EhallRepository.getTermSummary(true).collect {
                _term.value = it
            }
        }
    }
}
