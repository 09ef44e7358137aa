/*
 * Loads the sport punch summary for one user and exposes it as LiveData, copying each emission of
 * the repository flow into punchTermData on the main dispatcher.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.PunchTermSummary
import com.lorratix.myxdu.repository.XiaoweiRepository
import kotlinx.coroutines.launch

/**
 * 处理体育打卡相关
 */
class SportPunchViewModel : ViewModel() {

    val punchTermData = MutableLiveData<Resource<PunchTermSummary>>()
    val punchTerm: LiveData<Resource<PunchTermSummary>> get() = punchTermData

    /**
     * Each call launches another collection in viewModelScope that runs until the ViewModel is
     * cleared, so repeated calls all keep writing to the same LiveData.
     */
    fun getPunchTermInfo(userId: Int) {
        viewModelScope.launch {
            XiaoweiRepository.getPunchTermInfo(userId)
                .collect {
                    punchTermData.value = it
                }
        }
    }
}
