/*
 * Holds the data and actions behind the "me" screen: the avatar link, the student account details
 * and logout. Each loader launches a coroutine in viewModelScope, filters its repository flow and
 * posts the result to a private MutableLiveData exposed read-only. Logout wipes local state first
 * (cookies, preferences, database, HTTP cache), then waits on two remote logout flows before
 * signalling observers.
 */
package com.lorratix.myxdu.viewmodel

import android.app.Application
import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.lorratix.httputils.HttpUtils
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.repository.EhallRepository
import com.lorratix.myxdu.repository.IdsRepository
import com.lorratix.myxdu.repository.StudyInXduRepository
import com.lorratix.myxdu.repository.XxcRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import app.course.model.AccountResult

class MeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Fed only by loadStudentInfo, which never posts loading states.
     */
    private val _studentInfo = MutableLiveData<Resource<AccountResult>>()
    val studentInfo: LiveData<Resource<AccountResult>> = _studentInfo

    private val _avatar = MutableLiveData<Resource<String>>()
    val avatar: LiveData<Resource<String>> = _avatar

    /**
     * The payload carries no meaning; only the fact that a value was posted matters.
     */
    private val _logoutEvent = MutableLiveData<Any>()
    val logoutEvent: LiveData<Any> = _logoutEvent

    fun loadAvatar(username: String) {
        viewModelScope.launch {
            // Emissions without an avatar link are dropped, so the non-null assertions below
            // cannot throw.
            StudyInXduRepository.getAvatar(username).filter {
                it.data?.avatarLink != null
            }.collect {
                _avatar.postValue(Resource.success(it.data!!.avatarLink!!))
            }
        }
    }

    /**
     * 仅加载个人信息
     */
    fun loadStudentInfo(username: String, offline: Boolean) {
        viewModelScope.launch {
            // Requiring non-null data means an error that carries no data is never posted, and
            // observers see nothing for it.
            EhallRepository.getStudentInfoFlow(username, offline).filter {
                it.data != null && it.status != Status.LOADING
            }.map {
                if (it.status == Status.SUCCESS) {
                    Resource.success(it.data)
                } else {
                    // Assumes every non-success result that has data also carries an error.
                    Resource.error<AccountResult>(null, it.error!!)
                }

            }.collect {
                _studentInfo.postValue(it)
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            HttpUtils.instance.clearCookies()

            getApplication<Application>().run {
                // Matches the file name PreferenceManager uses for default preferences.
                getSharedPreferences(
                    packageName + "_preferences", Context.MODE_PRIVATE
                ).edit().clear().apply()

                (this as MyXdu).run {
                    getSharedPreferences("card_component_info", Context.MODE_PRIVATE).edit().clear()
                        .apply()
                    MyXdu.database.clearAllTables()
                }
            }
            CookieManager.getInstance().run {
                removeAllCookies(null)
                flush()
            }

            MyXdu.httpCache.evictAll()

            // Wait for both remote logouts to finish, then notify observers
            IdsRepository.logout().filter {
                it.status != Status.LOADING
            }.combine(XxcRepository.logout().filter {
                it.status != Status.LOADING
            }) { _, _ ->
            }.onCompletion {
                // Re-posting the current value, even null, is enough to notify observers.
                _logoutEvent.postValue(_logoutEvent.value)
            }.collect {
            }
        }
    }
}
