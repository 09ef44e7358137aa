/*
 * Runs either network query in viewModelScope and pushes every resource they emit into one shared
 * liveData.
 */
package com.lorratix.myxdu.summary.component.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.main.NetworkSummary
import kotlinx.coroutines.launch

/**
 * The campus network summary of the home card, from the old system (xxcapp) or the new one (zfw).
 */
class NetworkViewModel : ViewModel() {
    /** Every resource of either query, as the flows emit it. */
    val liveData = MutableLiveData<Resource<*>>()

    /** Both queries yield a [NetworkSummary]. */
    @Suppress("UNCHECKED_CAST")
    val networkSummaryResult = liveData as LiveData<Resource<NetworkSummary>>

    fun getNetworkSummary() {
        // Both queries write into the same liveData, so when they overlap, observers see whichever
        // emitted last.
        viewModelScope.launch { GetNetworkSummary(this@NetworkViewModel).invoke() }
    }

    fun getNetworkSummaryNew(username: String, password: String) {
        // The username and password are handed on unchanged.
        viewModelScope.launch { GetNetworkSummaryNew(username, password, this@NetworkViewModel).invoke() }
    }
}
