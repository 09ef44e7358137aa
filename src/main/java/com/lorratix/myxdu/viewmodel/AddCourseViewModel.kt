/*
 * Sends add and edit requests for custom courses to the repository and reports both through one
 * LiveData. Each call launches a coroutine in viewModelScope and collects the Resource flow into
 * its own source. The mediator forwards both sources, so observers watch one stream for either
 * operation.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.model.Course
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.repository.EhallRepository
import kotlinx.coroutines.launch

class AddCourseViewModel : ViewModel() {

    private val addResult: MutableLiveData<Resource<Unit>> = MutableLiveData<Resource<Unit>>()
    private val editResult: MutableLiveData<Resource<Unit>> = MutableLiveData<Resource<Unit>>()

    /**
     * 同时观测添加和编辑的结果
     */
    val courseOperationResult: LiveData<Resource<Unit>> = MediatorLiveData<Resource<Unit>>().apply {
        // Whichever source set a value last wins, so overlapping add and edit results overwrite
        // each other.
        addSource(addResult) { value = it }
        addSource(editResult) { value = it }
    }

    /**
     * 请求添加自定义课程
     */
    fun addCourse(course: Course) {
        viewModelScope.launch {
            EhallRepository.addCustomCourse(course).collect {
                addResult.value = it
            }
        }
    }

    /**
     * This works like addCourse but writes to editResult, so observers cannot tell an edit result
     * from an add result.
     */
    fun editCourse(newCourse: Course) {
        viewModelScope.launch {
            EhallRepository.editCustomCourse(newCourse).collect {
                editResult.value = it
            }
        }
    }
}
