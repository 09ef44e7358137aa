package com.lorratix.myxdu.repository

import androidx.preference.PreferenceManager
import cipher.PasswordCipher
import com.lorratix.myxdu.base.Result
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.EmptyUserInfoException
import kotlinx.coroutines.flow.MutableStateFlow

private suspend fun PhysicsExperimentRepository.checkUserInfo(
    dataFlow: MutableStateFlow<Result<Pair<String, String>>>
) {
    return try {
        dataFlow.emit(Result.loading())
        // Stored as the user id and password joined by one space; a value with no space makes the
        // index 1 access throw, which is reported as an error.
        val encryptString = PreferenceManager.getDefaultSharedPreferences(MyXdu.context).getString("account_physics_exp", "")!!
        if (encryptString.isEmpty()) {
            dataFlow.emit(Result.error(EmptyUserInfoException()))
        } else {
            val rawUserInfo = encryptString.split(" ")
            val uid = rawUserInfo[0]
            // The user id is passed to the cipher together with the password, so the same password
            // gives different output for different accounts.
            val pwd = PasswordCipher.encrypt(rawUserInfo[1], uid)
            dataFlow.emit(Result.success(Pair(uid, pwd)))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        dataFlow.emit(Result.error(e))
    }
}
