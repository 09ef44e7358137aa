package com.lorratix.myxdu.repository

import android.content.Context
import androidx.preference.PreferenceManager
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.EmptyUserInfoException
import com.lorratix.myxdu.base.exception.LoginFailedException
import crypto.PasswordEncryptor
import crypto.RsaEncryptor
import app.course.model.Credential
import kotlinx.coroutines.flow.flow

/**
 * Logs in to the sports service with the saved "account_pe" entry
 * and stores the returned id and token as the sports credential.
 */
fun loginFlow() = flow {
    emit(Resource.loading<Int>())
    val resource = try {
        // Ensures that OkHttpClient is created before making request
        MyXdu.okHttpClient
        val context = MyXdu.context
        val sharedPreferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context),Context.MODE_PRIVATE)
        // Stored as student id and encrypted password separated by one space.
        val data = sharedPreferences.getString("account_pe","")
        //instead of `!= null`
        if(data?.isNotBlank() == true){
            val xh = data.split(" ")[0]
            val msg = data.split(" ")[1]
            // The student id serves as the key for decrypting the saved password.
            val password = PasswordEncryptor.decrypt(msg,xh)
            // The password is re-encrypted with RSA before sending.
            val encryptedPassword = RsaEncryptor.encrypt(password)
            Api.xiaoweiApi.login(xh,encryptedPassword).run {
                val userInfo = this.data
                if (returnCode != "200" || userInfo == null) {
                    throw LoginFailedException(returnMsg)
                }
                // Ensures that OkHttpClient is created before making request
                MyXdu.okHttpClient
                // Saved under type "SPORTS", which checkLoginStatusFlow later reads back as the
                // id.
                MyXdu.database.credentialDao().insert(
                    Credential("SPORTS",userInfo.id.toString(),userInfo.token)
                )
                return@run Resource.success(userInfo.id)
            }
        }else{
            throw EmptyUserInfoException()
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error<Int>(null, e)
    }
    emit(resource)
}
