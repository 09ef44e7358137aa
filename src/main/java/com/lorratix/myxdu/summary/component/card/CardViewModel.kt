/*
 * Holds the card screen's data. Each fetch method launches a coroutine in viewModelScope that
 * collects a CardRepository flow and writes every emitted Resource into its LiveData, so observers
 * see each state the flow emits in turn. The bitmap field is filled by the payment code click
 * listener before the payment code dialog is shown.
 */
package com.lorratix.myxdu.summary.component.card

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.model.CardSummary
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.OrderStatus
import com.lorratix.myxdu.repository.CardRepository
import kotlinx.coroutines.launch

class CardViewModel : ViewModel() {
    val cardSummaryLiveData = MutableLiveData<Resource<CardSummary>>()
    /**
     * This is the same LiveData object as cardSummaryLiveData, so a write through either name
     * reaches observers of both.
     */
    val cardSummary: MutableLiveData<Resource<CardSummary>> = cardSummaryLiveData

    val paymentCodeLiveData = MutableLiveData<Resource<String>>()
    val paymentCode: MutableLiveData<Resource<String>> = paymentCodeLiveData

    var qrCodeBitmap: Bitmap? = null

    val orderStatusLiveData = MutableLiveData<Resource<OrderStatus>>()
    val orderStatus: MutableLiveData<Resource<OrderStatus>> = orderStatusLiveData

    var state = 0

    fun getCardSummary() {
        // viewModelScope runs on the main dispatcher, which allows assigning value directly, and
        // it cancels the collection when the ViewModel is cleared.
        viewModelScope.launch {
            CardRepository.loginAndQuery().collect {
                cardSummaryLiveData.value = it
            }
        }
    }

    fun getPaymentCode(openId: String) {
        viewModelScope.launch {
            CardRepository.getPaymentCode(openId).collect {
                paymentCodeLiveData.value = it
            }
        }
    }

    fun queryOrderStatus(openId: String, payCode: String) {
        viewModelScope.launch {
            CardRepository.queryOrderStatus(openId, payCode).collect {
                orderStatusLiveData.value = it
            }
        }
    }
}
