/*
 * Publishes building lists, empty-classroom lists and the current term as read-only LiveData. Each
 * one is fed by collecting a repository Flow inside viewModelScope, so collection stops when the
 * ViewModel is cleared. Every emitted Resource replaces the holder's previous value. Each load
 * call starts a new coroutine and does not cancel earlier ones.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.ehall.EmptyClassroomBuilding
import com.lorratix.myxdu.repository.EhallRepository
import app.course.model.EmptyClassroom
import app.course.model.Term
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class EmptyClassroomViewModel : ViewModel() {
    private val _buildings = MutableLiveData<Resource<List<EmptyClassroomBuilding>>>()
    val buildings: LiveData<Resource<List<EmptyClassroomBuilding>>> = _buildings

    private val _classrooms = MutableLiveData<Resource<List<EmptyClassroom>>>()
    val classrooms: LiveData<Resource<List<EmptyClassroom>>> = _classrooms

    private val _term = MutableLiveData<Resource<Term?>>()
    val term: LiveData<Resource<Term?>> = _term

    fun loadBuildings() {
        viewModelScope.launch {
            EhallRepository.getAllBuilding().collect {
                // Setting value directly is allowed here because collect runs on viewModelScope's
                // main dispatcher.
                _buildings.value = it
            }
        }
    }

    /**
     * Shares _classrooms with loadWeekClassrooms, so observers see whichever of the two emitted
     * last.
     */
    fun loadClassrooms(building: String, yearTerm: String) {
        viewModelScope.launch {
            // No week, weekday or keyword filter
            EhallRepository.getAllClassrooms(building, yearTerm, null, null, null).collect {
                _classrooms.value = it
            }
        }
    }

    fun loadWeekClassrooms(building: String, date: String, keywords: String?) {
        viewModelScope.launch {
            // Keywords may be null and are passed to the repository unchanged.
            EhallRepository.getWeekThenClassrooms(building, date, keywords).collect {
                _classrooms.value = it
            }
        }
    }

    fun loadCurrentTerm() {
        viewModelScope.launch {
            // Same term request as ExamViewModel.getTerm.
            EhallRepository.getTermSummary(true).collect {
                _term.value = it
            }
        }
    }
}
