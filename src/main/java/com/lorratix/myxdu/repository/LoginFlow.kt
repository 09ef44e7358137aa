package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import com.lorratix.myxdu.utils.ktx.encryptToContent
import app.course.model.Credential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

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

            if (response.code != 0) {
                throw Exception(response.msg)
            }
            // A zero code without a token still counts as failure, so nothing is stored in that
            // case.
            val token = response.data?.accountInfo?.token ?: throw DataRetrieveFailedException(
                message = "Failed to get token"
            )

            // Save the Life 798 token to the database
            MyXdu.database.credentialDao().insert(
                Credential("life_798", null, token)
            )
            Resource.success(data = token)
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error(null, e)
        }
    )
}
