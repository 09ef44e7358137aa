/*
 * Loads the shown cards for the card manage screen and stores the user's new choice. Each runs in
 * a coroutine in viewModelScope that is cancelled with the ViewModel.
 */
package com.lorratix.myxdu.summary.base.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.model.CardComponentInfo
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.repository.CardComponentInfoRepository
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class SummaryCardComponentManageViewModel : ViewModel() {

    private val _componentsResult = MutableLiveData<Resource<List<CardComponentInfo>>>()
    val componentsResult: LiveData<Resource<List<CardComponentInfo>>> = _componentsResult

    private val _saveResult = MutableLiveData<Unit>()

    /**
     * Set once the shown cards are stored; a failed save sets nothing.
     */
    val saveResult: LiveData<Unit> = _saveResult

    fun getAllShowedCardComponents() {
        viewModelScope.launch {
            // Loading states are dropped, so observers see only the success or error; each call
            // starts a new collection.
            CardComponentInfoRepository.getAllShowedComponents()
                .filter { it.status != Status.LOADING }
                .collect { _componentsResult.value = it }
        }
    }

    fun saveComponentsInfo(components: List<CardComponentInfo>) {
        viewModelScope.launch {
            // Unit is set on every success, and LiveData notifies even for an unchanged value, so
            // each save is reported.
            CardComponentInfoRepository.saveShowedComponents(components)
                .filter { it.status == Status.SUCCESS }
                .collect { _saveResult.value = Unit }
        }
    }
}
