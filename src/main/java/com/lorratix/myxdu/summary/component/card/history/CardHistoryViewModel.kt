/*
 * Holds the card history result as LiveData and fills it by collecting the CardRepository flow
 * inside viewModelScope, so each emitted Resource replaces the previous value for the activity's
 * observer.
 */
package com.lorratix.myxdu.summary.component.card.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.CardHistory
import com.lorratix.myxdu.repository.CardRepository
import kotlinx.coroutines.launch

class CardHistoryViewModel : ViewModel() {
    private val mutableHistory = MutableLiveData<Resource<List<CardHistory>>>()

    val history: MutableLiveData<Resource<List<CardHistory>>> = mutableHistory

    /**
     * Three-argument calls from the activity and the picker resolve to this overload rather than
     * the one with a default, so those queries always pass the trade type "-1" through the
     * top-level function.
     */
    fun getCardHistory(openId: String, startDate: String, endDate: String) {
        viewModelScope.launch {
            getCardHistory(openId, startDate, endDate, "-1", mutableHistory)
        }
    }

    fun getCardHistory(openId: String, startDate: String, endDate: String, tradeType: String = "") {
        viewModelScope.launch {
            CardRepository.getCardHistory(openId, startDate, endDate, tradeType)
                    .collect {
                        // Assigning value needs the main thread, which holds while the flow is
                        // collected on viewModelScope's main dispatcher.
                        mutableHistory.value = it
                    }
        }
    }
}

/**
 * Queries the trades of [tradeType] between the two dates (inclusive, "yyyy-MM-dd") into [target].
 */
suspend fun getCardHistory(
    openId: String,
    startDate: String,
    endDate: String,
    tradeType: String,
    target: MutableLiveData<Resource<List<CardHistory>>>
) {
    CardRepository.getCardHistory(openId, startDate, endDate, tradeType).collect { target.value = it }
}
