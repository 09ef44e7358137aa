/*
 * Emits loading, then one success or error Resource holding the electricity summary fetched with
 * the given credentials.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.InvalidElectricityAccountPasswordException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<Double>>.emitElectricitySummary(
    username: Long,
    password: String,
) {
    emit(Resource.loading())
    emit(
        try {
            val electricityRepository = ElectricityRepository
            // The password is passed before the username here; a null result becomes an
            // invalid-password exception, which the catch below turns into an error Resource.
            electricityRepository.getElectricitySummaryRaw(password, username)?.let {
                Resource.success(it)
            } ?: throw InvalidElectricityAccountPasswordException()
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error(null, e)
        }
    )
}
