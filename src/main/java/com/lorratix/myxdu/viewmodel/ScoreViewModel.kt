/*
 * Turns repository flows for terms, per-term scores and the term summary into LiveData for the UI.
 * Each fetch method launches a coroutine in viewModelScope that collects one flow and writes each
 * emission into a MutableLiveData. Observers read it through the matching read-only property.
 * viewModelScope runs on the main dispatcher, so setting value directly is allowed, and collection
 * stops when the ViewModel is cleared.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.model.CourseScore
import app.course.model.ScoreDetails
import app.course.model.Term
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.model.network.ehall.SingleTerm
import com.lorratix.myxdu.repository.EhallRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 处理成绩相关
 */
class ScoreViewModel : ViewModel() {

    val termsData = MutableLiveData<Resource<List<SingleTerm>>>()
    val terms: LiveData<Resource<List<SingleTerm>>> get() = termsData

    val scoresData = MutableLiveData<Resource<List<CourseScore>>>()
    val scores: LiveData<Resource<List<CourseScore>>> get() = scoresData

    val summaryData = MutableLiveData<Resource<ScoreDetails>>()

    val loadState = MutableLiveData<Resource<ScoreDetails>>()

    val termInfoData = MutableLiveData<Resource<Term>>()
    val termInfo: LiveData<Resource<Term>> get() = termInfoData

    var currentTerm: String = ""

    /**
     * Each call starts a new collection without cancelling earlier ones, so scores for different
     * terms can overwrite each other in scoresData.
     */
    fun getScores(term: String) {
        viewModelScope.launch {
            EhallRepository.getScores(term)
                .collect {
                    scoresData.value = it
                }
        }
    }

    fun getAllTerms() {
        viewModelScope.launch {
            EhallRepository.getAllTerms()
                .collect {
                    termsData.value = it
                }
        }
    }

    fun getTerm() {
        viewModelScope.launch {
            EhallRepository.getTermSummary(false)
                .filter {
                    // Drops loading and data-less emissions, so observers only see finished
                    // results that carry a term. distinctUntilChanged then skips an exact repeat
                    // of the previous result.
                    it.data != null && it.status != Status.LOADING
                }
                .distinctUntilChanged()
                .map {
                    // A successful result keeps its data. Any other status becomes an error that
                    // carries the original error and null data.
                    if (it.status == Status.SUCCESS) {
                        Resource.success<Term>(it.data)
                    } else {
                        Resource.error<Term>(data = null, error = it.error!!)
                    }
                }.collect {
                    termInfoData.value = it
                }
        }
    }
}
