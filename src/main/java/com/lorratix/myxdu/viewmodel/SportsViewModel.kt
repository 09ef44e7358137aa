/*
 * Tracks login state from two sources, a status check and an explicit login, and merges both into
 * one observable userId. Each call collects a repository flow into its own private LiveData, and
 * the mediator then forwards whichever source changed last.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.repository.XiaoweiRepository
import kotlinx.coroutines.launch

class SportsViewModel : ViewModel() {
    private val mutableLoginStatus = MutableLiveData<Resource<Int>>()
    val loginStatus: LiveData<Resource<Int>> = mutableLoginStatus
    private val mutableLoginResult = MutableLiveData<Resource<Int>>()
    val loginResult: LiveData<Resource<Int>> = mutableLoginResult

    /**
     * Holds the newest non-null Resource from either source; it only receives values while it has
     * an active observer, because MediatorLiveData observes its sources only then.
     */
    val userId = MediatorLiveData<Resource<Int>>()

    init {
        // Forwards the latest value of either source
        userId.addSource(loginStatus) {
            // Reads the backing field rather than the lambda argument; both hold the same value
            // here, and null values are skipped.
            mutableLoginStatus.value?.let {
                userId.value = it
            }
        }
        userId.addSource(loginResult) {
            mutableLoginResult.value?.let {
                userId.value = it
            }
        }
    }

    /**
     * 尝试获取登录状态
     */
    fun checkLoginStatus(timestamp: Long) {
        viewModelScope.launch {
            XiaoweiRepository.checkLoginStatus(timestamp)
                .collect { mutableLoginStatus.value = it }
        }
    }

    /**
     * Runs independently of checkLoginStatus, so whichever flow emits later decides userId.
     */
    fun login() {
        viewModelScope.launch {
            XiaoweiRepository.login()
                .collect { mutableLoginResult.value = it }
        }
    }
}
