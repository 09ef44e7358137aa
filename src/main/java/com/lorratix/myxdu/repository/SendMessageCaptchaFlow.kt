package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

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
                put("s", randomNumber)
            }.toString()
            val response = Api.life798Api.loginWithCode(request)
            if (response.code != 0) throw Exception(response.msg)
            Resource.success(null)
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error(null, e)
        }
    )
}
