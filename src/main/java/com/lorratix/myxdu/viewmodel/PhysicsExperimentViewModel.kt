/*
 * Exposes physics-experiment login, user-info and experiment-list results as LiveData. Each public
 * method launches a coroutine in viewModelScope that collects a PhysicsExperimentRepository flow
 * and writes every emitted Resource into its own backing field. The methods share no state and
 * need no calling order.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.main.PhysicsExp
import com.lorratix.myxdu.repository.PhysicsExperimentRepository
import kotlinx.coroutines.launch

class PhysicsExperimentViewModel : ViewModel() {
    private val mutableUserInfo = MutableLiveData<Resource<Pair<String, String>>>()
    /**
     * userInfo is the same object as mutableUserInfo, so observers see every value the collect
     * block sets.
     */
    val userInfo: MutableLiveData<Resource<Pair<String, String>>> = mutableUserInfo
    private val mutableLoginState = MutableLiveData<Resource<Any>>()
    val loginState: MutableLiveData<Resource<Any>> = mutableLoginState
    private val mutableExperiments = MutableLiveData<Resource<List<PhysicsExp>>>()
    val experiments: MutableLiveData<Resource<List<PhysicsExp>>> = mutableExperiments

    /**
     * Setting value directly works because viewModelScope runs on the main dispatcher. Each call
     * adds a new collector without cancelling earlier ones, so the last emission written wins.
     */
    fun login(username: String, password: String) {
        viewModelScope.launch {
            PhysicsExperimentRepository
                .login(username, password)
                .collect { mutableLoginState.value = it }
        }
    }

    fun checkUserInfo() {
        viewModelScope.launch {
            PhysicsExperimentRepository
                .checkUserInfo().collect { mutableUserInfo.value = it }
        }
    }

    fun getExperiments(offline: Boolean) {
        viewModelScope.launch {
            PhysicsExperimentRepository
                .getExperiments(offline)
                .collect { mutableExperiments.value = it }
        }
    }
}
