/*
 * Exposes the explore entry list and the outcome of hiding an entry as LiveData. Each is filled by
 * collecting an ExploreRepository flow inside viewModelScope, so collection stops when the
 * ViewModel is cleared.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.repository.ExploreRepository
import kotlinx.coroutines.launch
import explore.BaseExploreEntry

class ExploreViewModel : ViewModel() {

    private val mutableEntries = MutableLiveData<Resource<List<BaseExploreEntry>>>()
    val entries: LiveData<Resource<List<BaseExploreEntry>>> = mutableEntries

    private val mutableHideResult = MutableLiveData<Resource<Unit>>()
    val hideResult: LiveData<Resource<Unit>> = mutableHideResult

    /**
     * Every emission, including loading, goes to hideResult. Repeated calls each launch a separate
     * collector that writes the same LiveData.
     */
    fun hideEntry(name: String) {
        viewModelScope.launch {
            ExploreRepository.hideEntry(name)
                .collect {
                    mutableHideResult.value = it
                }
        }
    }

    /**
     * Nothing loads automatically: entries holds no value until this is called and its first
     * emission arrives.
     */
    fun getEntries() {
        viewModelScope.launch {
            ExploreRepository.getEntries()
                .collect {
                    mutableEntries.value = it
                }
        }
    }

}
