package com.lorratix.myxdu.repository

import androidx.preference.PreferenceManager
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.EmptyUserInfoException
import com.lorratix.myxdu.base.exception.InvalidUserInfoException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Check the saved Life 798 user info.
 * Data: Pair<String, String?>, saved account / stored token
 * Saved account: Must be non-null
 * Stored token: Null if no credential is found in the database or the server rejects it
 */
fun checkUserInfoFlow(): Flow<Resource<Pair<String, String?>>> = flow {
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
            e.printStackTrace()
            Resource.error(null, e)
        }
    )
}
