/*
 * Loads a user's sports punch records for one term in two independent lists, all records and valid
 * records, each exposed as read-only LiveData backed by a private mutable one. Each load method
 * starts a coroutine in viewModelScope that collects the repository flow and stores every emitted
 * Resource on its LiveData in order. Repeated calls are not deduplicated, so each call adds
 * another collector writing to the same LiveData.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.main.SportsPunch
import com.lorratix.myxdu.repository.XiaoweiRepository
import kotlinx.coroutines.launch

class SportsPunchListViewModel : ViewModel() {

    private val mutableAllPunchRecords = MutableLiveData<Resource<Pair<Int, List<SportsPunch>>>>()
    val allPunchRecords: LiveData<Resource<Pair<Int, List<SportsPunch>>>> = mutableAllPunchRecords
    private val mutableValidPunchRecords = MutableLiveData<Resource<Pair<Int, List<SportsPunch>>>>()
    val validPunchRecords: LiveData<Resource<Pair<Int, List<SportsPunch>>>> = mutableValidPunchRecords

    /**
     * 获取所有打卡记录
     * @param username 用户名
     * @param sysTermId 学期id
     */
    fun loadAllPunchRecords(username: String, sysTermId: Int) {
        viewModelScope.launch {
            XiaoweiRepository.getAllPunchRecords(username, sysTermId).collect {
                // Setting value directly rather than posting it relies on viewModelScope running
                // on the main thread; collection stops when the ViewModel is cleared.
                mutableAllPunchRecords.value = it
            }
        }
    }


    /**
     * 获取所有有效记录
     * @param username 用户名
     * @param sysTermId 学期id
     */
    fun loadValidPunchRecords(username: String, sysTermId: Int) {
        viewModelScope.launch {
            XiaoweiRepository.getValidPunchRecords(username, sysTermId).collect {
                mutableValidPunchRecords.value = it
            }
        }
    }

}
