/*
 * Carries a dismiss signal from child fragments to the sheet that hosts them: dismiss() sets the
 * LiveData value inside viewModelScope, and whoever observes dismissEventLiveData closes in
 * response.
 */
package com.lorratix.myxdu.summary.component.notice.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NoticeDetailsViewModel : ViewModel() {

    private val dismissEvent = MutableLiveData<Unit>()

    val dismissEventLiveData: LiveData<Unit> = dismissEvent

    fun dismiss() {
        viewModelScope.launch {
            dismissEvent.value = Unit
        }
    }

}
