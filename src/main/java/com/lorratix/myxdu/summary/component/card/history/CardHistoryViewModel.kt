package com.lorratix.myxdu.summary.component.card.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.CardHistory
import com.lorratix.myxdu.repository.CardRepository
import kotlinx.coroutines.launch

class CardHistoryViewModel : ViewModel() {
    private val mutableHistory = MutableLiveData<Resource<List<CardHistory>>>()

    val history: LiveData<Resource<List<CardHistory>>> = mutableHistory

    /**
     * An empty tradeType is passed on as is for every query made here.
     */
    fun getCardHistory(openId: String, startDate: String, endDate: String, tradeType: String = "") {
        viewModelScope.launch {
            CardRepository.getCardHistory(openId, startDate, endDate, tradeType)
                    .collect {
                        // Each emission from the repository, such as loading and then success or
                        // error, replaces the previous value.
                        mutableHistory.value = it
                    }
        }
    }
}
