package com.lorratix.myxdu.summary.component.card.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.CardHistory
import kotlinx.coroutines.launch

class CardHistoryViewModel : ViewModel() {

    private val mutableHistory = MutableLiveData<Resource<List<CardHistory>>>()
    val history: MutableLiveData<Resource<List<CardHistory>>> = mutableHistory

    /**
     * Each call launches a new coroutine; overlapping requests may post to the same LiveData in
     * any order.
     */
    fun getCardHistory(openId: String, startDate: String, endDate: String) {
        viewModelScope.launch {
            // Resolves to a top-level function taking the target LiveData, not to this member,
            // since the argument count differs.
            getCardHistory(openId, startDate, endDate, "-1", mutableHistory)
        }
    }
}
