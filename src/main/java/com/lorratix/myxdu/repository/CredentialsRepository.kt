/*
 * Exposes a cold flow that reports loading, then the stored credential of the given type as
 * success, or an error carrying the exception if the lookup fails.
 */
package com.lorratix.myxdu.repository

import app.course.model.Credential
import app.dao.CredentialDao
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

object CredentialsRepository{

    fun getCredential(type:String):Flow<Resource<Credential>> = flow {
        emit(Resource.loading())
        try {
            // The inner flow is collected by emitAll inside the try, so a database exception lands
            // in the catch block.
            flow {
                emit(MyXdu.database.credentialDao().findByType(type))
            }.also { emitAll(it.map {Resource.success(it)}) }
        }catch (throwable:Throwable){
            throwable.printStackTrace()
            // The error carries null data and the caught throwable.
            emit(Resource.error(null, throwable))
        }
    }


}
