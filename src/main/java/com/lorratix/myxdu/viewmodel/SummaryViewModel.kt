package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.EventLiveData
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.repository.CardComponentInfoRepository
import com.lorratix.myxdu.repository.EhallRepository
import com.lorratix.myxdu.repository.PaymentRepository
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.course.model.AccountResult
import app.course.model.CardComponentInfo
import app.course.model.Term

class SummaryViewModel : ViewModel() {
    private val _termSummary = MutableLiveData<Resource<Term>>()
    val termSummary = EventLiveData.from(_termSummary)

    private val _studentInfo = MutableLiveData<Resource<AccountResult?>>()
    val studentInfo = EventLiveData.from(_studentInfo)

    private val _refresh = MutableLiveData<Unit>()
    val refresh = EventLiveData.from(_refresh)

    val paymentLogin = MutableLiveData<Resource<Boolean>>()
    /**
     * This is the same LiveData object as paymentLogin, not a copy.
     */
    val paymentLoginStatus = paymentLogin

    private val _showedCardComponents = MutableLiveData<Resource<List<CardComponentInfo>>>()
    val showedCardComponents = EventLiveData.from(_showedCardComponents)

    fun getStudentInfo(
        username: String,
        offline: Boolean
    ) {
        viewModelScope.launch {
            // Loading states are filtered out, so observers see only final results. A result with
            // null data never reaches observers, even on error.
            EhallRepository.getStudentInfoFlow(username, offline)
                .filter { it.data != null && it.status != Status.LOADING }
                .map {
                    // Only items with non-null data reach this point, so an error is forwarded
                    // only when a cached result exists. Its data is then dropped and its error
                    // must be non-null.
                    if (it.status == Status.SUCCESS)
                        Resource.success(it.data)
                    else
                        Resource.error(null, it.error!!)
                }
                .collect {
                    // viewModelScope runs on the main dispatcher, so value can be set directly
                    // here.
                    _studentInfo.value = it
                }
        }
    }

    fun getAllShowedCardComponents() {
        viewModelScope.launch {
            CardComponentInfoRepository.getAllShowedComponents()
                .filter { it.status != Status.LOADING }
                .collect {
                    _showedCardComponents.postValue(it)
                }
        }
    }

    fun getTermSummary(offline: Boolean) {
        viewModelScope.launch {
            // Same filtering as the student info flow. A failed fetch with no data produces no
            // emission.
            EhallRepository.getTermSummary(offline)
                .filter { it.data != null && it.status != Status.LOADING }
                .map {
                    if (it.status == Status.SUCCESS)
                        Resource.success(it.data)
                    else
                        Resource.error(null, it.error!!)
                }
                .collect {
                    _termSummary.value = it
                }
        }
    }

    fun loginPaymentSystem() {
        viewModelScope.launch {
            PaymentRepository.login()
                .filter { it.status != Status.LOADING }
                .collect {
                    paymentLogin.postValue(it)
                }
        }
    }

    fun triggerRefresh() {
        viewModelScope.launch {
            // Each call emits Unit again, which observers receive as a fresh refresh event.
            _refresh.value = Unit
        }
    }
}
