/*
 * Two independent punch-record queries for the sports card. Each is launched in viewModelScope
 * with this ViewModel and writes its own LiveData.
 */
package com.lorratix.myxdu.summary.component.sports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.main.SportsPunch
import kotlinx.coroutines.launch

/**
 * The punch records of the sports card: all records and valid records of a term, each with the
 * count the service gives for it.
 */
class SportsComponentViewModel : ViewModel() {
    /**
     * All records and valid records have separate LiveData, so both queries can run at once
     * without one overwriting the other.
     */
    val allPunchRecords = MutableLiveData<Resource<Pair<Int, List<SportsPunch>>>>()
    val totalPunchData: LiveData<Resource<Pair<Int, List<SportsPunch>>>> = allPunchRecords
    val validPunchRecords = MutableLiveData<Resource<Pair<Int, List<SportsPunch>>>>()
    val validPunchData: LiveData<Resource<Pair<Int, List<SportsPunch>>>> = validPunchRecords

    fun getAllPunchRecords(username: String, sysTermId: Int) {
        viewModelScope.launch { collectAllPunchRecords(this@SportsComponentViewModel, username, sysTermId) }
    }

    /**
     * Calling either method again starts another collection beside any still running.
     */
    fun getValidPunchRecords(username: String, sysTermId: Int) {
        viewModelScope.launch { collectValidPunchRecords(this@SportsComponentViewModel, username, sysTermId) }
    }
}
