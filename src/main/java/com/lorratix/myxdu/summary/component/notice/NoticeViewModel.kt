/*
 * Loads notices from MyXduRepository and republishes every Resource it emits through a read-only
 * LiveData that the component observes.
 */
package com.lorratix.myxdu.summary.component.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.EventLiveData
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.myxdu.Notice
import com.lorratix.myxdu.repository.MyXduRepository
import kotlinx.coroutines.launch

class NoticeViewModel : ViewModel() {
    private val noticeState = EventLiveData<Resource<List<Notice>>>()

    val notices: LiveData<Resource<List<Notice>>>
        get() = noticeState

    /**
     * Each call starts a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared; overlapping calls can both write results.
     */
    fun getNotice() {
        viewModelScope.launch {
            MyXduRepository.getNotice().collect {
                // setValue must run on the main thread, which viewModelScope's default Main
                // dispatcher provides.
                noticeState.setValue(it)
            }
        }
    }
}
