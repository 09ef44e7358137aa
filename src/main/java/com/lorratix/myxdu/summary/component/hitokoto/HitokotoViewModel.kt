/*
 * ViewModel for the quote card on the summary page.
 */
package com.lorratix.myxdu.summary.component.hitokoto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorratix.myxdu.base.Resource

/**
 * Holds the quote the card shows; the card collects the repository into mutableResult.
 */
class HitokotoViewModel : ViewModel() {
    val mutableResult = MutableLiveData<Resource<String>>()

    /**
     * The getter hands back mutableResult itself, exposed only as read-only LiveData.
     */
    val result: LiveData<Resource<String>>
        get() = mutableResult
}
