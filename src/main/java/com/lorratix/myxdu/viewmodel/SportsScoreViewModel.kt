/*
 * Fetches sports data for three screens' worth of state: the list of terms and the per-term
 * summaries, both keyed by user id, and the examined items of a single term. Each load method
 * launches a viewModelScope coroutine that collects a repository flow into a private
 * MutableLiveData, exposed read-only. The three loads are independent and may run in any order.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.repository.XiaoweiRepository
import app.course.model.SportsScore
import app.course.model.SportsTerm
import app.course.model.SportsTermSummary
import kotlinx.coroutines.launch

class SportsScoreViewModel : ViewModel() {
    private val mutableTerms = MutableLiveData<Resource<List<SportsTerm>>>()
    val terms: LiveData<Resource<List<SportsTerm>>> = mutableTerms
    private val mutableTotalScores = MutableLiveData<Resource<List<SportsTermSummary>>>()
    val totalScores: LiveData<Resource<List<SportsTermSummary>>> = mutableTotalScores
    private val mutableExamineScores = MutableLiveData<Resource<List<SportsScore>>>()
    val examineScores: LiveData<Resource<List<SportsScore>>> = mutableExamineScores

    /**
     * 获取体育成绩的考察项目
     * @param termId 该学期id
     */
    fun loadExamineScores(termId: Int) {
        viewModelScope.launch {
            // If loadExamineScores is called again before an earlier flow finishes, both
            // collectors write here and the last emission wins, which may belong to the older
            // termId.
            XiaoweiRepository.getExamineScores(termId).collect {
                mutableExamineScores.value = it
            }
        }
    }

    /**
     * 获取历年学期
     * @param userId 用户id
     */
    fun loadTerms(userId: Int) {
        viewModelScope.launch {
            // Nothing ties terms to totalScores, so observers cannot assume both have loaded
            // together.
            XiaoweiRepository.getTerms(userId).collect {
                mutableTerms.value = it
            }
        }
    }

    /**
     * 获取各个学期的最终成绩
     * @param userId 用户id
     */
    fun loadTotalScores(userId: Int) {
        viewModelScope.launch {
            XiaoweiRepository.getTotalScores(userId).collect {
                mutableTotalScores.value = it
            }
        }
    }
}
