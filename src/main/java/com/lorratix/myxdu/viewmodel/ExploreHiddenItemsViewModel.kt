/*
 * Connects the explore repository's hidden-entry flows to LiveData for the UI. refresh loads the
 * hidden list into hiddenEntries, and showEntry restores one entry and reports the outcome in
 * showResult. Both collect inside viewModelScope.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.model.HiddenDynamicEntry
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.repository.ExploreRepository
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch

class ExploreHiddenItemsViewModel : ViewModel() {

    private val mutableShowResult = MutableLiveData<Resource<Unit>>()
    val showResult: LiveData<Resource<Unit>> = mutableShowResult

    private val mutableHiddenEntries = MutableLiveData<Resource<List<HiddenDynamicEntry>>>()
    val hiddenEntries: LiveData<Resource<List<HiddenDynamicEntry>>> = mutableHiddenEntries

    /**
     * Each call starts its own coroutine, so overlapping calls can post to showResult in whatever
     * order they finish. Setting value directly works because viewModelScope runs on the main
     * dispatcher.
     */
    fun showEntry(name: String) {
        viewModelScope.launch {
            ExploreRepository.showEntry(name)
                // Only the final result is published, not the loading state
                .filterNot { it.status == Status.LOADING }
                .collect {
                    mutableShowResult.value = it
                }
        }
    }

    /**
     * Unlike showEntry, every emission reaches hiddenEntries, including loading states, so
     * observers can show progress.
     */
    fun refresh() {
        viewModelScope.launch {
            ExploreRepository.getHiddenEntries()
                .collect {
                    mutableHiddenEntries.value = it
                }
        }
    }

}
