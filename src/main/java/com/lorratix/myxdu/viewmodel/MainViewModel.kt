/*
 * Runs an update check and publishes each Resource it emits: checkUpdate collects the repository
 * flow inside viewModelScope and pushes each value into private LiveData that observers read
 * through updateInfo.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.UpdateInfo
import com.lorratix.myxdu.repository.MyXduRepository
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {
    private val updateInfoLiveData = MutableLiveData<Resource<UpdateInfo>>()
    val updateInfo: LiveData<Resource<UpdateInfo>> = updateInfoLiveData

    fun checkUpdate() {
        viewModelScope.launch {
            // Current version code of this build
            MyXduRepository.checkUpdate(4070201L).collect {
                // Setting value directly works because viewModelScope runs on the main thread.
                updateInfoLiveData.value = it
            }
        }
    }
}
