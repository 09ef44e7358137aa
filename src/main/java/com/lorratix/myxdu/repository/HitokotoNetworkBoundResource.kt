/*
 * Produces a quote string as a cold flow of resources: loading first, then one success or error.
 * Types 1 to 4 ask the hitokoto API by category, type 5 fetches a poem line with a stored or newly
 * requested token, and any other type returns a bundled string. Every exception becomes an error
 * resource instead of ending the flow.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.R
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import app.course.model.Credential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

private suspend fun FlowCollector<Resource<String>>.getHitokotoResource(type: Int) {
    emit(Resource.loading())
    val resource: Resource<String> = try {
        if (type <= 4) {
            // Maps type 1 to "a" and type 4 to "d"; type 0 or below indexes outside the array and
            // ends in the catch.
            val category = arrayOf("a", "b", "c", "d")[type - 1]
            with(Api.hitokotoApi.getHitokoto(category)) {
                Resource.success("$hitokoto\n\n——$from")
            }
        } else if (type == 5) {
            val credentialDao = MyXdu.database.credentialDao()
            val storedCredential = credentialDao.findByType("jinrishici")
            // Request and save a new token when none is stored or it is empty
            val credential = if (storedCredential == null || storedCredential.password.isEmpty()) {
                val token = Api.hitokotoApi.getToken().data
                // The token is stored as the password, so later calls reuse it instead of
                // requesting again.
                Credential("jinrishici", null, token).apply {
                    credentialDao.insert(this)
                }
            } else {
                storedCredential
            }
            with(Api.hitokotoApi.getSentence(credential.password).data) {
                Resource.success("$content\n\n——${origin.title}")
            }
        } else {
            val hitokoto =
                MyXdu.context.getString(
                    R.string.default_hitokoto
                )
            Resource.success(hitokoto)
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        // The error carries no text, only the throwable.
        Resource.error(null, throwable)
    }
    emit(resource)
}

/**
 * The quote of the card: a hitokoto of a category (types 1 to 4), a jinrishici poem line (type 5)
 * or the bundled default text.
 */
object HitokotoRepository {
    /**
     * Each collection reruns the requests and emits both values again.
     */
    fun getHitokoto(type: Int): Flow<Resource<String>> = flow { getHitokotoResource(type) }
}
