/*
 * Drives the splash screen's sign-in. continueLogin builds one flow: with a credential it logs in
 * to IdsRepository and XxcRepository and, when submitting, also fetches a Splash. As the combined
 * flow emits, each non-loading result is written into its LiveData. When collection in
 * viewModelScope ends, a completion marker is set, and loginCompletion becomes Unit only once that
 * marker and mutableFlowTrigger both hold a value.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.model.Credential
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.model.network.myxdu.Splash
import com.lorratix.myxdu.repository.CredentialsRepository
import com.lorratix.myxdu.repository.IdsRepository
import com.lorratix.myxdu.repository.LoginFormParser
import com.lorratix.myxdu.repository.MyXduRepository
import com.lorratix.myxdu.repository.XxcRepository
import com.lorratix.myxdu.utils.ktx.combineWith
import crypto.PasswordEncryptor
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {

    private val mutableCredentials = MutableLiveData<Resource<Credential>>()
    val credentials: LiveData<Resource<Credential>> = mutableCredentials

    private val mutableLoginStatus = MutableLiveData<Resource<*>>()
    val loginStatus: LiveData<Resource<*>> = mutableLoginStatus

    /**
     * Despite its name, this receives the XxcRepository login result, not the splash result.
     */
    private val mutableSplashStatus = MutableLiveData<Resource<*>>()
    val splashStatus: LiveData<Resource<*>> = mutableSplashStatus

    private val mutableSplash = MutableLiveData<Resource<Splash>>()
    val splash: LiveData<Resource<Splash>> = mutableSplash

    private val mutableLoginCompleted = MutableLiveData<Unit>()

    /**
     * continueLogin sets this only in its non-submit branches, so in submit paths loginCompletion
     * waits until a caller sets it.
     */
    val mutableFlowTrigger = MutableLiveData<Unit>()

    /**
     * Yields Unit only while both sources are non-null; with completed set and trigger still null
     * the result is null.
     */
    val loginCompletion = mutableFlowTrigger.combineWith(mutableLoginCompleted) { trigger, completed ->
        if (trigger != null && completed != null) Unit else null
    }

    /**
     * 有凭据时登录统一身份认证和信息网，isSubmit 为真时同时获取 MyXdu 启动图；
     * 没有凭据时不登录。
     * 流程结束后设置完成值，与触发值一起决定 loginCompletion。
     */
    fun continueLogin(credential: Credential?, isSubmit: Boolean) {
        // A null credential falls through to the branch after the elvis operator and no login is
        // attempted; a saved one signs in with its password decrypted.
        val loginFlow: Flow<Any> = credential?.run { copy(password = PasswordEncryptor.decrypt(password, username!!)) }?.run {
            require(username != null)
            val cacheMode = LoginFormParser.loginFormFields
            // Loading states are dropped, so combine sees only final results and writes nothing
            // until every source has emitted once.
            val idsFlow = IdsRepository.checkAndLogin(
                username!!,
                password
            ).filter { it.status != Status.LOADING }
            val xxcFlow = XxcRepository.login(username!!, password)
                .filter { it.status != Status.LOADING }
            if (isSubmit) {
                // Once all three sources have emitted, every later emission from any of them
                // rewrites all three LiveData values with the latest results.
                combine(
                    getSplashFlow(username)
                        .filter { it.status != Status.LOADING },
                    idsFlow,
                    xxcFlow
                ) { splash, idsStatus, xxcStatus ->
                    mutableSplash.value = splash
                    mutableLoginStatus.value = idsStatus
                    mutableSplashStatus.value = xxcStatus
                }
            } else {
                // Set before collection starts, so completion here depends only on the login flow
                // finishing.
                mutableFlowTrigger.value = Unit
                idsFlow.combine(xxcFlow) { idsStatus, xxcStatus ->
                    mutableLoginStatus.value = idsStatus
                    mutableSplashStatus.value = xxcStatus
                }
            }
        } ?: if (isSubmit) {
            getSplashFlow(null)
                .filter { it.status != Status.LOADING }
                .map {
                    mutableSplash.value = it
                    // The mapped value is thrown away by the empty collect; only posting the
                    // splash matters.
                    Resource.loading<Nothing>(null)
                }
        } else {
            mutableFlowTrigger.value = Unit
            // Emits one placeholder and completes at once, so the completion marker is set right
            // after launch.
            flow {
                emit(Resource.loading<Nothing>(null))
            }
        }
        viewModelScope.launch {
            // onCompletion also runs when the flow fails or the scope is cancelled, so the marker
            // is set then too.
            loginFlow
                .onCompletion { mutableLoginCompleted.value = Unit }
                .collect { }
        }
    }

    fun loadUserInfo() {
        viewModelScope.launch {
            CredentialsRepository.getCredential("ids")
                .filter { it.status != Status.LOADING }
                .collect { mutableCredentials.value = it }
        }
    }


    private fun getSplashFlow(username: String?): Flow<Resource<Splash>> {
        // Wrapping in flow defers the database lookup until the flow is collected.
        return flow {
            if (username == null) {
                emitAll(MyXduRepository.getSplash(null))
            } else {
                emitAll(
                    MyXdu.database.userDao().getUser(username)?.birthday?.run {
                        if (isNotBlank()) {
                            val calendar = Calendar.getInstance()
                            // Calendar.MONTH is zero-based, so March gives 2, which becomes "03"
                            // after adding one and padding.
                            val monthStr = (calendar.get(Calendar.MONTH) + 1)
                                .toString()
                                .padStart(2, '0')
                            val dayOfMonthStr = calendar.get(Calendar.DAY_OF_MONTH)
                                .toString()
                                .padStart(2, '0')
                            val currDate = monthStr + dayOfMonthStr
                            // The stored birthday from index 4 on is compared with today's MMdd.
                            // For example, "20000315" gives "0315", which matches only on 15
                            // March. Only then is the birthday passed to getSplash.
                            val tag = this.substring(4)
                            if (currDate == tag) {
                                // 当天已经更新过
                                MyXduRepository.getSplash(this)
                            } else {
                                // 非当天，重新获取
                                MyXduRepository.getSplash(null)
                            }
                        } else MyXduRepository.getSplash(null)
                    } ?: MyXduRepository.getSplash(null)
                )
            }
        }
    }
}
