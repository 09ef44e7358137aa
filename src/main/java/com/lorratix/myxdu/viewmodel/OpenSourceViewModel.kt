/*
 * Fetches the list of open-source items and republishes each Resource the repository flow emits
 * through the read-only openSourceList LiveData.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.repository.OpenSourceRepository
import app.course.model.OpenSourceItem
import kotlinx.coroutines.launch

class OpenSourceViewModel : ViewModel() {

    private val openSourceListLiveData =
        MutableLiveData<Resource<List<OpenSourceItem>>>()

    val openSourceList: LiveData<Resource<List<OpenSourceItem>>> =
        openSourceListLiveData

    fun getAll() {
        // Each call launches its own collector, and earlier collectors keep running until their
        // flow completes or the ViewModel is cleared.
        viewModelScope.launch {
            val ret = OpenSourceRepository.getAll()
            ret.collect {
                openSourceListLiveData.value = it
            }
        }
    }
}
