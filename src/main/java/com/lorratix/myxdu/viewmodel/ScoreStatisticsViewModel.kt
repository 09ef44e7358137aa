/*
 * Loads a score distribution, a student's score rank and score statistics from EhallRepository and
 * publishes each as a Resource through LiveData. Each load method launches a coroutine in
 * viewModelScope, collects the repository's flow and writes every emitted value into its
 * MutableLiveData. Observers read the matching read-only view, and collection stops when the
 * ViewModel is cleared.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.ehall.ScoreDistribution
import com.lorratix.myxdu.repository.EhallRepository
import kotlinx.coroutines.launch
import app.course.model.ScoreStatistics as ScoreStatistics2

class ScoreStatisticsViewModel : ViewModel() {

    val rank = MutableLiveData<Resource<ScoreStatistics2>>()
    /**
     * Exposes the same object as rank, typed so observers cannot set it.
     */
    val rankView: LiveData<Resource<ScoreStatistics2>>
        get() = rank

    val statistics = MutableLiveData<Resource<List<ScoreStatistics2>>>()
    val statisticsView: LiveData<Resource<List<ScoreStatistics2>>>
        get() = statistics

    val distribution = MutableLiveData<Resource<List<ScoreDistribution>>>()
    val distributionView: LiveData<Resource<List<ScoreDistribution>>>
        get() = distribution

    fun loadScoreDistribution(
        classId: String,
        term: String,
        courseId: String?,
        scopeId: String,
    ) {
        // Every call starts a separate collector, so repeated calls run side by side and the last
        // emission to arrive wins.
        viewModelScope.launch {
            EhallRepository.getScoreDistribution(
                classId,
                term,
                courseId,
                scopeId
            ).collect {
                // Setting value directly works because viewModelScope dispatches on the main
                // thread.
                distribution.value = it
            }
        }
    }

    fun loadScoreRank(
        studentId: String,
        classId: String,
        term: String,
        courseId: String?,
        scopeId: String,
    ) {
        // A nullable courseId is passed through unchanged.
        viewModelScope.launch {
            EhallRepository.getScoreRank(
                studentId,
                classId,
                term,
                courseId,
                scopeId
            ).collect {
                rank.value = it
            }
        }
    }

    fun loadScoreStatistics(
        classId: String,
        term: String,
        courseId: String?,
        scopeId: String
    ) {
        viewModelScope.launch {
            EhallRepository.getScoreStatistics(
                classId,
                term,
                courseId,
                scopeId
            ).collect {
                statistics.value = it
            }
        }
    }

}
