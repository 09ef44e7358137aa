/*
 * Exposes the electricity summary, overdue info and client IP as read-only LiveData, each backed
 * by a private MutableLiveData. Each get method launches a viewModelScope coroutine that collects
 * a repository flow and writes every emitted Resource into the matching field. Repeated calls
 * start separate collectors writing to the same field, and all of them are cancelled with the view
 * model.
 */
package com.lorratix.myxdu.summary.component.electricity

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.ElectricityOverdueResponse
import com.lorratix.myxdu.model.network.YwtbIPResponse
import com.lorratix.myxdu.repository.ElectricityRepository
import com.lorratix.myxdu.repository.PaymentRepository
import com.lorratix.myxdu.repository.YwtbRepository
import com.lorratix.myxdu.repository.queryOverdueInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ElectricityViewModel : ViewModel() {
    // Screenshot will be taken to here, only used under details
    // 截图会被暂时储存在这里以在电费详细界面展示
    var screenshot: Bitmap? = null

    var lastQuery: String? = null

    private val electricitySummaryData = MutableLiveData<Resource<Double>>()
    val electricitySummary: LiveData<Resource<Double>> = electricitySummaryData

    private val overdueInfoData = MutableLiveData<Resource<ElectricityOverdueResponse>>()
    val overdueInfo: LiveData<Resource<ElectricityOverdueResponse>> = overdueInfoData

    private val clientIpData = MutableLiveData<Resource<YwtbIPResponse>>()
    val clientIp: LiveData<Resource<YwtbIPResponse>> = clientIpData

    fun getElectricitySummary(username: Long?, password: String) {
        viewModelScope.launch {
            // A null username skips the repository and publishes Resource.error with both
            // arguments null, so observers still receive a state.
            if (username == null) {
                electricitySummaryData.value = Resource.error(null, null)
                return@launch
            }

            ElectricityRepository.getElectricitySummary(username, password).collect {
                // viewModelScope runs on the main thread, so setting value directly is allowed;
                // each emission replaces the previous state.
                electricitySummaryData.value = it
            }
        }
    }

    fun getClientIP() {
        viewModelScope.launch {
            YwtbRepository.getClientIP().collect {
                clientIpData.value = it
            }
        }
    }

    /**
     * Unlike getElectricitySummary, the username here is non-null, so there is no error guard
     * before the query.
     */
    fun getOverdueInfo(username: Long, password: String) {
        viewModelScope.launch {
            PaymentRepository.queryOverdueInfo(username, password).collect {
                overdueInfoData.value = it
            }
        }
    }
}
