/*
 * Forwards each UI request to Life798Repository (user-info check, message captcha, login,
 * favourites, device info and status, start, stop and QR scan) and publishes the results as
 * LiveData. Each public method launches a coroutine in viewModelScope, collects the Flow the
 * repository returns, and stores every emitted Resource in the MutableLiveData for that request.
 * The methods share no state besides these holders, and no call order is enforced here: tokens,
 * phone numbers and ids are passed through unchanged.
 */
package com.lorratix.myxdu.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.main.WaterDevice
import com.lorratix.myxdu.repository.Life798Repository
import water.WaterDeviceWrapper
import kotlinx.coroutines.launch

class WaterViewModel : ViewModel() {
    private val checkUserInfoData = MutableLiveData<Resource<Pair<String, String?>>>()
    /**
     * This refers to the same MutableLiveData object as the private field, so observers see each
     * value set below; the same holds for every pair of fields that follows.
     */
    val checkUserInfoResult = checkUserInfoData

    private val messageCaptchaData = MutableLiveData<Resource<Unit>>()
    val messageCaptcha = messageCaptchaData

    private val loginData = MutableLiveData<Resource<String>>()
    val loginResult = loginData

    private val favoriteDevicesData = MutableLiveData<Resource<List<WaterDevice>>>()
    val favoriteDeviceList = favoriteDevicesData

    private val deviceInfoData = MutableLiveData<Resource<WaterDeviceWrapper>>()
    val deviceInfo = deviceInfoData

    private val addFavoriteData = MutableLiveData<Resource<Unit>>()
    val addFavorite = addFavoriteData

    private val deleteFavoriteData = MutableLiveData<Resource<Unit>>()
    val deleteFavorite = deleteFavoriteData

    private val launchDeviceData = MutableLiveData<Resource<Unit>>()
    val launchDeviceState = launchDeviceData

    private val stopDeviceData = MutableLiveData<Resource<Unit>>()
    val stopDevice = stopDeviceData

    /**
     * Carries the device status together with a Double, both taken from a single repository
     * emission.
     */
    private val deviceStatusData = MutableLiveData<Resource<Pair<WaterDevice.Status, Double>>>()
    val deviceStatus = deviceStatusData

    private val qrScanData = MutableLiveData<Resource<String>>()
    val qrScan = qrScanData

    fun checkUserInfo() {
        // The coroutine is cancelled when the ViewModel is cleared. Calling a method again while
        // an earlier collection is still running starts a second one, and both write to the same
        // LiveData, so the last emission wins.
        viewModelScope.launch {
            Life798Repository.checkUserInfoFlow().collect {
                // Setting value requires the main thread. collect runs in the launching
                // coroutine's context, which is the main dispatcher of viewModelScope, so this
                // holds even if the repository flow switches dispatchers upstream.
                checkUserInfoData.value = it
            }
        }
    }

    fun sendMessageCaptcha(randomNumber: Double, phone: String, imageCaptcha: String) {
        viewModelScope.launch {
            // The repository takes phone, imageCaptcha and randomNumber in that order, which
            // differs from this method's parameter order.
            Life798Repository.sendMessageCaptcha(
                phone,
                imageCaptcha,
                randomNumber
            ).collect {
                messageCaptchaData.value = it
            }
        }
    }

    fun login(phone: String, messageCaptcha: String) {
        viewModelScope.launch {
            Life798Repository.login(
                phone,
                messageCaptcha
            ).collect {
                loginData.value = it
            }
        }
    }

    fun getFavoriteDevices(token: String) {
        viewModelScope.launch {
            Life798Repository.getFavoriteDevices(token).collect {
                favoriteDevicesData.value = it
            }
        }
    }

    fun getDeviceInfo(deviceId: String, phone: String, token: String) {
        viewModelScope.launch {
            // Arguments are reordered here: token comes before phone, unlike in this method's
            // signature.
            Life798Repository.getDeviceSummary(
                deviceId,
                token,
                phone
            ).collect {
                deviceInfoData.value = it
            }
        }
    }

    fun addFavoriteDevice(deviceId: String, token: String) {
        viewModelScope.launch {
            Life798Repository.addFavoriteDevice(deviceId, token).collect {
                addFavoriteData.value = it
            }
        }
    }

    fun deleteFavoriteDevice(deviceId: String, token: String) {
        viewModelScope.launch {
            Life798Repository.removeFavoriteDevice(deviceId, token).collect {
                deleteFavoriteData.value = it
            }
        }
    }

    fun launchDevice(deviceId: String, token: String) {
        viewModelScope.launch {
            Life798Repository.launchDevice(deviceId, token).collect {
                launchDeviceData.value = it
            }
        }
    }

    /**
     * The eId value is passed in the same position where the sibling methods pass deviceId.
     */
    fun stopDevice(eId: String, token: String) {
        viewModelScope.launch {
            Life798Repository.stopDevice(eId, token).collect {
                stopDeviceData.value = it
            }
        }
    }

    fun refreshBalanceAndDeviceStatus(deviceId: String, token: String) {
        viewModelScope.launch {
            Life798Repository.getDeviceStatus(deviceId, token).collect {
                deviceStatusData.value = it
            }
        }
    }

    fun scanQrCode(deviceId: String, token: String) {
        viewModelScope.launch {
            Life798Repository.scanQrCode(deviceId, token).collect {
                // The string emitted by the scan is published as it stands, with no parsing.
                qrScanData.value = it
            }
        }
    }
}
