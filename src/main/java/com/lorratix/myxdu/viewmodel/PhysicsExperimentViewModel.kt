package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.i0_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w_2
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.main.PhysicsExp
import com.lorratix.myxdu.repository.PhysicsExperimentRepository
import kotlinx.coroutines.launch

class PhysicsExperimentViewModel : i0_2() {
    private val mutableUserInfo = w_2<Resource<Pair<String, String>>>()
    /**
     * userInfo is the same object as mutableUserInfo, so observers see every value the collect
     * block passes to j.
     */
    val userInfo: w_2<Resource<Pair<String, String>>> = mutableUserInfo
    private val mutableLoginState = w_2<Resource<Any>>()
    val loginState: w_2<Resource<Any>> = mutableLoginState
    private val mutableExperiments = w_2<Resource<List<PhysicsExp>>>()
    val experiments: w_2<Resource<List<PhysicsExp>>> = mutableExperiments

    fun login(username: String, password: String) {
        // Each call starts its own collection, so overlapping logins all write into loginState and
        // the last value to arrive wins.
        viewModelScope.launch {
            PhysicsExperimentRepository
                .login(username, password)
                .collect { mutableLoginState.j(it) }
        }
    }

    fun checkUserInfo() {
        viewModelScope.launch {
            PhysicsExperimentRepository
                .checkUserInfo().collect { mutableUserInfo.j(it) }
        }
    }

    /**
     * The offline flag goes to the repository unchanged; results still land in the single
     * experiments holder.
     */
    fun getExperiments(offline: Boolean) {
        viewModelScope.launch {
            PhysicsExperimentRepository
                .getExperiments(offline)
                .collect { mutableExperiments.j(it) }
        }
    }
}
