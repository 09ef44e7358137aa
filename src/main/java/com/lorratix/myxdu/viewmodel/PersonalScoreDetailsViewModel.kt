/*
 * Holds two separate score queries for a class. getScoreDetails queries by class, username and
 * term, and getScoreComponentsForFirstTerm takes the class and an optional list of detail strings.
 * Each method collects its repository flow in viewModelScope and writes every emitted Resource
 * into its own private MutableLiveData, which is exposed read-only, so the two results never
 * overwrite each other.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.model.ScoreComponent
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.repository.EhallRepository
import kotlinx.coroutines.launch

class PersonalScoreDetailsViewModel : ViewModel() {

    private val scoreDetailsLiveData: MutableLiveData<Resource<List<ScoreComponent>>> =
        MutableLiveData()
    val scoreDetails: LiveData<Resource<List<ScoreComponent>>> = scoreDetailsLiveData

    private val firstTermScoreComponentsLiveData: MutableLiveData<Resource<List<ScoreComponent>>> =
        MutableLiveData()
    val firstTermScoreComponents: LiveData<Resource<List<ScoreComponent>>> =
        firstTermScoreComponentsLiveData

    /**
     * scoreComponentDetails may be null, and it is passed to the repository unchanged.
     */
    fun getScoreComponentsForFirstTerm(
        classId: String,
        scoreComponentDetails: List<String>?
    ) {
        viewModelScope.launch {
            EhallRepository.getScoreComponentsForFirstTerm(
                classId,
                scoreComponentDetails
            ).collect { data ->
                firstTermScoreComponentsLiveData.value = data
            }
        }
    }

    fun getScoreDetails(classId: String, username: String, term: String) {
        viewModelScope.launch {
            EhallRepository.getScoreDetails(classId, username, term).collect {
                scoreDetailsLiveData.value = it
            }
        }
    }
}
