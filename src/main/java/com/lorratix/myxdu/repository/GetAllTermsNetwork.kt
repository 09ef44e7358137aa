/*
 * Loads all terms as a flow: loading first, then one sorted success list, or one error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.model.network.ehall.SingleTerm
import kotlinx.coroutines.flow.flow

fun getAllTermsNetwork() = flow {
    emit(Resource.loading())
    val result: Resource<List<SingleTerm>> = try {
        // Runs before the term query and its result is unused; if it throws, the error branch is
        // taken.
        Api.ehallGeneralApi.getAppShow("4768574631264620")
        val termsResponse = Api.ehallScoreApi.queryTerms("-PX,-DM").data.allTerm.rows
        // Rows are reordered locally by SingleTermComparator after the query's own sort argument.
        val sortedTerms = termsResponse.sortedWith(SingleTermComparator<SingleTerm>())
        Resource.success(sortedTerms)
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error(null, e)
    }
    emit(result)
}
