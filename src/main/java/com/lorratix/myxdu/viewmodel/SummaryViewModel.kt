/*
 * Loads the summary page's data from the Ehall, card-info and payment repositories and publishes
 * each result to LiveData that the page observes, mostly through EventLiveData.from wrappers. Each
 * loader launches a coroutine in viewModelScope, drops loading emissions from the repository flow,
 * and writes what is left to its backing field. fetchChildComponentsList combines the term-summary
 * load, the card-list load and a refresh signal. saveCardComponentsPosition works the other way,
 * reading card order from the view tree and persisting it.
 */
package com.lorratix.myxdu.viewmodel

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.EventLiveData
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.repository.CardComponentInfoRepository
import com.lorratix.myxdu.repository.EhallRepository
import com.lorratix.myxdu.repository.PaymentRepository
import com.lorratix.myxdu.summary.base.SummaryComponentContainer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.course.model.AccountResult
import app.course.model.CardComponentInfo
import app.course.model.Term

class SummaryViewModel : ViewModel() {
    private val _termSummary = MutableLiveData<Resource<out Term?>>()
    val termSummaryState = EventLiveData.from(_termSummary)

    private val _studentInfo = MutableLiveData<Resource<out AccountResult?>>()
    val studentInfoState = EventLiveData.from(_studentInfo)

    private val _refresh = MutableLiveData<Unit>()
    val refreshState = EventLiveData.from(_refresh)

    val paymentLogin = MutableLiveData<Resource<Boolean>>()
    /**
     * Both names refer to the same LiveData object, so a value posted through either one reaches
     * observers of both.
     */
    val paymentLoginStatus = paymentLogin

    private val _showedCardComponents = MutableLiveData<Resource<List<CardComponentInfo>>>()
    val childComponentListLiveData = EventLiveData.from(_showedCardComponents)

    fun getStudentInfo(
        username: String,
        offline: Boolean
    ) {
        viewModelScope.launch {
            // Emissions with null data are dropped along with loading ones, so an error that
            // carries no data never reaches _studentInfo. An error that does carry data is passed
            // on with its data discarded.
            EhallRepository.getStudentInfoFlow(username, offline)
                .filter { it.data != null && it.status != Status.LOADING }
                .map {
                    if (it.status == Status.SUCCESS)
                        Resource.success(it.data)
                    else
                        Resource.error(null, it.error!!)
                }
                .collect {
                    // Assigning value directly is allowed here because viewModelScope collects on
                    // the main dispatcher.
                    _studentInfo.value = it
                }
        }
    }

    fun getAllShowedCardComponents() {
        viewModelScope.launch {
            // Only loading emissions are filtered out, so errors reach observers with their status
            // intact.
            CardComponentInfoRepository.getAllShowedComponents()
                .filter { it.status != Status.LOADING }
                .collect {
                    _showedCardComponents.postValue(it)
                }
        }
    }

    fun getTermSummary(offline: Boolean) {
        viewModelScope.launch {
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

    /**
     * Reloads the page: the term summary, the saved card list (the cards are set up again from it)
     * and a refresh signal to the cards.
     */
    fun fetchChildComponentsList(offline: Boolean) {
        // Each call starts its own coroutine, so none of them waits for the previous one to
        // finish.
        getTermSummary(offline)
        getAllShowedCardComponents()
        triggerRefresh()
    }

    /**
     * Saves the order of the cards as they stand in the page's card container, the first getting
     * index 0; cards left out of the page are not saved and so stay hidden.
     */
    fun saveCardComponentsPosition(
        container: View,
        cards: List<SummaryComponentContainer.CardComponentItem>
    ) {
        val cardViews = container.findViewById<ViewGroup>(R.id.card_component_container).children
        // Views whose tag matches no card are skipped before indexing, so the indices stay
        // consecutive. For example, views tagged A, X and B, where X is unknown, save A at 0 and B
        // at 1.
        val components = cardViews.mapNotNull { view -> cards.find { it.tag == view.tag } }
            .mapIndexed { index, card -> CardComponentInfo(card.tag, card.name, false, card.size, index) }
            .toList()
        viewModelScope.launch {
            // The empty collect() only runs the flow so that the save takes place.
            CardComponentInfoRepository.saveShowedComponents(components).collect()
        }
    }

    fun triggerRefresh() {
        viewModelScope.launch {
            _refresh.value = Unit
        }
    }
}
