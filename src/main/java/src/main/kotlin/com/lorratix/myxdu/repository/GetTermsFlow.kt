package com.lorratix.myxdu.repository

import app.course.model.SportsTerm
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import kotlinx.coroutines.flow.flow

/**
 * Emits loading, then one result; on success the list starts with a synthetic four-year entry
 * using id -1.
 */
fun getTermsFlow(userId: Int) = flow {
    emit(Resource.loading<List<SportsTerm>>())
    val resource = try {
        Api.xiaoweiApi.getTerms(userId).run {
            if (returnCode != "200" || data == null) {
                throw DataRetrieveFailedException("Failed to get terms: $returnMsg")
            }
            val list:MutableList<SportsTerm> = mutableListOf(SportsTerm("四年总分",-1))
            data!!.forEach {
                // Entries without a score id are skipped since they cannot be selected.
                val id = it.meaScoreId ?: return@forEach
                val year = it.year+" 年"+it.gradeType
                list.add(SportsTerm(year,id))
            }
            Resource.success(list.toList())
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error<List<SportsTerm>>(null, e)
    }
    emit(resource)
}
