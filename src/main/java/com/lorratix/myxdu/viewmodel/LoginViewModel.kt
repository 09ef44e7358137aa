/*
 * Runs the login screen's network and storage requests and hands their results to the UI as
 * LiveData. Each action launches a coroutine in viewModelScope, collects a repository flow and
 * writes every emitted Resource into its own MutableLiveData, so observers see each state in turn.
 * The coroutines are cancelled when the ViewModel is cleared. login takes a parameter map of the
 * kind getLoginParams publishes, plus an optional captcha.
 */
package com.lorratix.myxdu.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.course.model.Credential
import com.lorratix.httputils.HttpUtils
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.UpdateInfo
import com.lorratix.myxdu.repository.CredentialsRepository
import com.lorratix.myxdu.repository.IdsRepository
import com.lorratix.myxdu.repository.MyXduRepository
import com.lorratix.myxdu.repository.XxcRepository
import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    private val _updateInfoData = MutableLiveData<Resource<UpdateInfo>>()
    val updateInfo = _updateInfoData

    private val _userInfoData = MutableLiveData<Resource<Credential>>()
    val userInfo = _userInfoData

    private val _loginParamsData = MutableLiveData<Resource<Map<String, String>>>()
    val loginParams = _loginParamsData

    private val _captchaNeededData = MutableLiveData<Resource<Boolean>>()
    val captchaNeeded = _captchaNeededData

    private val _loginResultData = MutableLiveData<Resource<*>>()
    val loginResult = _loginResultData

    private val _xxcLoginData = MutableLiveData<Resource<*>>()
    val xxcLogin = _xxcLoginData

    // 是否需要验证码
    fun checkIfCaptchaNeeded(timestamp: Long, username: String) {
        // Calling this again starts a second collection; both write to the same LiveData, so the
        // latest emission wins.
        viewModelScope.launch {
            IdsRepository.isCaptchaNeeded(username, timestamp).collect {
                // Setting value directly works because viewModelScope runs on the main dispatcher.
                _captchaNeededData.value = it
            }
        }
    }

    // 登录
    fun login(username: String, password: String, captcha: String?, loginParams: Map<String, String>) {
        viewModelScope.launch {
            // captcha is passed through as given, null included.
            IdsRepository.login(username, password, loginParams, captcha).collect {
                _loginResultData.value = it
            }
        }
    }

    /**
     * 登录信息中心
     */
    fun loginXxcApp(username: String, password: String) {
        viewModelScope.launch {
            XxcRepository.login(username, password).collect {
                _xxcLoginData.value = it
            }
        }
    }

    // 检查更新
    fun checkUpdate() {
        viewModelScope.launch {
            // Both arguments are fixed here, so every check sends the same values.
            MyXduRepository.checkUpdate(4070201, 0).collect {
                _updateInfoData.value = it
            }
        }
    }

    // 获取登录参数
    fun getLoginParams() {
        viewModelScope.launch {
            IdsRepository.getLoginParams().collect {
                _loginParamsData.value = it
            }
        }
    }

    // 修复登录：清除统一身份认证的 Cookie
    fun clearCookie() = HttpUtils.HttpHelper.clearCookies()

    // 加载登录信息
    fun loadUserInfo() {
        viewModelScope.launch {
            // Reads the credential stored under the key "ids"; each emission replaces userInfo.
            CredentialsRepository.getCredential("ids").collect {
                _userInfoData.value = it
            }
        }
    }
}
