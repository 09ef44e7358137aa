/*
 * Loads network payment info for a user and exposes it as LiveData. getNetworkSummary collects the
 * flow from getNetworkPaymentInfo, an extension on PaymentRepository, and writes each Resource
 * into the private backing field, which observers read through networkSummary.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.NetworkPaymentInfo
import com.lorratix.myxdu.repository.PaymentRepository
import com.lorratix.myxdu.repository.getNetworkPaymentInfo
import kotlinx.coroutines.launch

class NetworkViewModel : ViewModel() {
    private val networkSummaryLiveData = MutableLiveData<Resource<NetworkPaymentInfo>>()
    val networkSummary: LiveData<Resource<NetworkPaymentInfo>> = networkSummaryLiveData

    fun getNetworkSummary(username: String) {
        // Collection stops when the ViewModel is cleared, since viewModelScope is cancelled at
        // that point.
        viewModelScope.launch {
            PaymentRepository.getNetworkPaymentInfo(username).collect {
                networkSummaryLiveData.value = it
            }
        }
    }
}
