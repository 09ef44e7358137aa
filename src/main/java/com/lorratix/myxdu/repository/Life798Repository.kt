/*
 * Wraps the Life 798 water API in cold flows that each emit loading and then one Resource. A
 * non-zero response code or any thrown exception becomes an error, and its stack trace is printed.
 * A session starts with sendMessageCaptcha and then login, which stores the returned token in the
 * credential table under type life_798; checkUserInfoFlow later reads that token back and tests it
 * against the server. Every device call takes the token explicitly. getFavoriteDevices and
 * getDeviceStatus map device fields to WaterDevice.Status in the same way.
 */
package com.lorratix.myxdu.repository

import androidx.preference.PreferenceManager
import app.course.model.Credential
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import com.lorratix.myxdu.base.exception.EmptyUserInfoException
import com.lorratix.myxdu.base.exception.InvalidUserInfoException
import com.lorratix.myxdu.model.main.WaterDevice
import com.lorratix.myxdu.utils.ktx.encryptToContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import water.WaterDeviceWrapper

/**
 * The Life 798 water service: SMS login, favourite devices, and starting and stopping a device.
 */
object Life798Repository {

    /**
     * Check the saved Life 798 user info.
     * Data: Pair<String, String?>, saved account / stored token
     * Saved account: Must be non-null
     * Stored token: Null if no credential is found in the database or the server rejects it
     */
    fun checkUserInfoFlow(): Flow<Resource<Pair<String, String?>>> = flow {
        // The body runs again on each collection, so the preference, the database and the server
        // are read afresh every time.
        emit(Resource.loading())
        emit(
            try {
                // A missing key yields the empty default, so both absent and blank accounts raise
                // EmptyUserInfoException.
                val account = PreferenceManager.getDefaultSharedPreferences(MyXdu.context)
                    .getString("account_life798", "")
                if (account.isNullOrBlank()) {
                    throw EmptyUserInfoException()
                } else {
                    // The account must parse as a Long, so a letter, space or separator in it
                    // raises InvalidUserInfoException.
                    if (account.toLongOrNull() == null) {
                        throw InvalidUserInfoException()
                    } else {
                        // No stored credential is not an error: the account is returned with a null
                        // token so the caller can ask for login.
                        val credential = MyXdu.database.credentialDao()
                            .findByType("life_798")
                        if (credential == null) {
                            Resource.success(account to null)
                        } else {
                            // Any non-zero code from getAccountInfo is treated as a rejected token and
                            // reported as success with a null token, not as an error.
                            val response = Api.life798Api.getAccountInfo(credential.password)
                            if (response.code != 0) {
                                Resource.success(account to null)
                            } else {
                                Resource.success(account to credential.password)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // The two user-info exceptions land here as well, so they reach the caller as
                // error resources carrying the exception, just like network failures.
                e.printStackTrace()
                Resource.error(null, e)
            }
        )
    }

    fun sendMessageCaptcha(
        phone: String,
        imageCaptcha: String,
        randomNumber: Double
    ): Flow<Resource<Unit>> = flow {
        emit(Resource.loading())
        emit(
            try {
                // The image captcha goes in authCode and the random number in s, unlike login where s
                // holds the encrypted phone.
                val request = buildJsonObject {
                    put("un", phone)
                    put("authCode", imageCaptcha)
                    // randomNumber is written as a JSON number, not a string.
                    put("s", randomNumber)
                }.toString()
                // Posts to loginWithCode; success carries no data, and a non-zero code becomes an
                // error with the server's msg.
                val response = Api.life798Api.loginWithCode(request)
                if (response.code != 0) throw Exception(response.msg)
                Resource.success(null)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.error(null, e)
            }
        )
    }

    fun login(phone: String, messageCaptcha: String): Flow<Resource<String>> = flow {
        emit(Resource.loading())
        emit(
            try {
                // The request body is sent as a JSON string with the phone, the SMS code, and an
                // encrypted form of the phone under s.
                val request = buildJsonObject {
                    put("un", phone)
                    put(
                        "authCode",
                        messageCaptcha
                    )
                    put(
                        "s",
                        phone.encryptToContent()
                    )
                }.toString()
                val response = Api.life798Api.login(request)

                // Throwing here skips the insert below, so a rejected login leaves any stored
                // credential unchanged.
                if (response.code != 0) {
                    throw Exception(response.msg)
                }
                // A zero code without a token still counts as failure, so nothing is stored in that
                // case.
                val token = response.data?.accountInfo?.token ?: throw DataRetrieveFailedException(
                    "Failed to get token"
                )

                // Save the Life 798 token to the database
                MyXdu.database.credentialDao().insert(
                    Credential("life_798", null, token)
                )
                // The caller gets the token that was just stored, so it can pass it to device
                // calls without reading the database.
                Resource.success(data = token)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.error(null, e)
            }
        )
    }

    fun getFavoriteDevices(token: String): Flow<Resource<List<WaterDevice>>> = flow {
        emit(Resource.loading())
        emit(
            try {
                val response = Api.life798Api.getFavoriteDevices(token)
                if (response.code != 0) {
                    throw Exception(response.msg)
                }
                // A null data block or a null favorites list both fail here; an empty list still
                // succeeds with no devices.
                val data = response.data?.favoriteDevices ?: throw DataRetrieveFailedException(
                    "Failed to get devices."
                )
                // Each favourite becomes a WaterDevice with its name, its id and a derived status.
                // For example, status 1 with gene.status 99 gives IDLE, and status 0 gives OFFLINE
                // whatever gene.status holds.
                Resource.success(
                    data = data.map {
                        WaterDevice(
                            name = it.name,
                            id = it.id,
                            status = it.run {
                                // Mapping must match getDeviceStatus: status other than 1 is offline,
                                // then type 1 used, 99 idle, others occupied.
                                if (status != 1) WaterDevice.Status.OFFLINE
                                else when (gene.status) {
                                    1 -> WaterDevice.Status.BEING_USED
                                    99 -> WaterDevice.Status.IDLE
                                    else -> WaterDevice.Status.BEING_OCCUPIED
                                }
                            }
                        )
                    }
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.error(null, e)
            }
        )
    }

    fun getDeviceSummary(
        deviceId: String, token: String, phone: String
    ): Flow<Resource<WaterDeviceWrapper>> = flow {
        emit(Resource.loading())
        emit(
            try {
                // The phone is used only to tell whether the device's current user is this caller.
                val response = Api.life798Api.getDeviceHome(deviceId, token)
                if (response.code != 0) {
                    throw Exception(response.msg)
                }
                // Missing data after a zero code is reported as DataRetrieveFailedException.
                val data = response.data ?: throw DataRetrieveFailedException(
                    "Failed to get device summary"
                )
                Resource.success(
                    data = WaterDeviceWrapper(
                        name = data.device.name,
                        id = data.device.id,
                        balance = data.wallet.balance,
                        state = data.currentUser?.let {
                            // state is 1 when the current user has this phone, 2 when the user has
                            // another phone, and 0 when no current user is reported.
                            if (it.userPhoneNumber == phone) 1 else 2
                        } ?: 0
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.error(null, e)
            }
        )
    }

    /**
     * Emits loading, then exactly one success or error; the false flag passed to setFavoriteDevice
     * adds the device rather than removing it.
     */
    fun addFavoriteDevice(deviceId: String, token: String): Flow<Resource<Unit>> = flow {
        emit(Resource.loading())
        emit(
            try {
                val response = Api.life798Api.setFavoriteDevice(deviceId, false, token)
                if (response.code != 0) {
                    throw Exception(response.msg)
                }
                Resource.success(null)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.error(null, e)
            }
        )
    }

    fun removeFavoriteDevice(deviceId: String, token: String): Flow<Resource<Unit>> = flow {
        emit(Resource.loading())
        emit(
            try {
                // Passing true to setFavoriteDevice removes the favourite; any non-zero server code
                // becomes an error carrying the server message.
                val response = Api.life798Api.setFavoriteDevice(deviceId, true, token)
                if (response.code != 0) {
                    throw Exception(response.msg)
                }
                Resource.success(null)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.error(null, e)
            }
        )
    }

    /**
     * Emits loading, then exactly one result; a non-zero server code is rethrown so it surfaces as an
     * error resource.
     */
    fun launchDevice(deviceId: String, token: String): Flow<Resource<Unit>> = flow {
        emit(Resource.loading())
        emit(
            try {
                val response = Api.life798Api.startDevice(deviceId, token)
                if (response.code != 0) {
                    throw Exception(response.msg)
                }
                Resource.success(null)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.error(null, e)
            }
        )
    }

    /**
     * Same shape as launchDevice but calls endDevice; every failure, including network ones, ends as
     * Resource.error.
     */
    fun stopDevice(deviceId: String, token: String): Flow<Resource<Unit>> = flow {
        emit(Resource.loading())
        emit(
            try {
                val response = Api.life798Api.endDevice(deviceId, token)
                if (response.code != 0) {
                    throw Exception(response.msg)
                }
                Resource.success(null)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.error(null, e)
            }
        )
    }

    fun getDeviceStatus(deviceId: String, token: String): Flow<Resource<Pair<WaterDevice.Status, Double>>> =
        flow {
            emit(Resource.loading())
            emit(
                try {
                    // Returns the device status and the wallet balance together, so one call
                    // refreshes both.
                    val response = Api.life798Api.getDeviceStatus(deviceId, token)
                    if (response.code != 0) {
                        throw Exception(response.msg)
                    }
                    // A zero code can still carry no data, so that case becomes
                    // DataRetrieveFailedException rather than a null crash.
                    val data = response.data ?: throw DataRetrieveFailedException(
                        "Failed to get device status."
                    )
                    // The pair is (status, balance): device status 1 with gene.status 2, for
                    // example, gives BEING_OCCUPIED next to the balance.
                    Resource.success(
                        data = Pair(
                            data.device.run {
                                // Any status other than 1 means offline regardless of gene.type;
                                // otherwise type 1 is in use, 99 idle, anything else occupied.
                                if (status != 1) WaterDevice.Status.OFFLINE
                                else when (gene.status) {
                                    1 -> WaterDevice.Status.BEING_USED
                                    99 -> WaterDevice.Status.IDLE
                                    else -> WaterDevice.Status.BEING_OCCUPIED
                                }
                            }, data.wallet.balance
                        )
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Resource.error(null, e)
                }
            )
        }

    fun scanQrCode(deviceId: String, token: String): Flow<Resource<String>> = flow {
        emit(Resource.loading())
        emit(
            try {
                // Success carries only the id field of the scan data.
                val response = Api.life798Api.getScanQr(deviceId, token)
                if (response.code != 0) {
                    throw Exception(response.msg)
                }
                // A zero code with null data throws here, so the caller gets an error instead of a
                // crash.
                Resource.success(response.data!!.id)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.error(null, e)
            }
        )
    }
}
