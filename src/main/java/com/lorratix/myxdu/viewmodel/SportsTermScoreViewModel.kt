/*
 * Exposes two read-only LiveData streams of Resource-wrapped term score data, each filled by its
 * own load call. Each load launches a coroutine in viewModelScope that collects the repository
 * flow and republishes every emitted Resource in order; the coroutine is cancelled when the
 * ViewModel is cleared.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.repository.XiaoweiRepository
import kotlinx.coroutines.launch
import app.course.model.SportsTermScore
import termscores.TermScoreResult

class SportsTermScoreViewModel : ViewModel() {
    private val mutableTermScores = MutableLiveData<Resource<TermScoreResult>>()
    val termScores: LiveData<Resource<TermScoreResult>> = mutableTermScores
    private val mutableTermScoresDetails = MutableLiveData<Resource<List<SportsTermScore>>>()
    val termScoresDetails: LiveData<Resource<List<SportsTermScore>>> = mutableTermScoresDetails

    fun loadTermScores(userId: Int) {
        viewModelScope.launch {
            XiaoweiRepository.getTermScores(userId)
                .collect { mutableTermScores.value = it }
        }
    }

    /**
     * Each call starts a new collector without cancelling earlier ones, so repeated calls can
     * interleave writes to the same LiveData.
     */
    fun loadTermScoresDetails(termId: Int) {
        viewModelScope.launch {
            XiaoweiRepository.getTermScoresDetails(termId)
                .collect { mutableTermScoresDetails.value = it }
        }
    }

}
