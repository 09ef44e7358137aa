package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.flow

fun getAllTermsNetwork() = flow {
    emit(Resource.loading())
    val result = try {
        // Called first and its result discarded, like the building query.
        Api.ehallGeneralApi.getAppShow("4768574631264620")
        val termsResponse = Api.ehallScoreApi.queryTerms("-PX,-DM").data.responseAllTerm.terms
        // Terms are reordered locally by SingleTermComparator, regardless of the server's
        // "-PX,-DM" order.
        val sortedTerms = termsResponse.sortedWith(SingleTermComparator())
        Resource.success(sortedTerms)
    } catch (e: Throwable) {
        e.printStackTrace()
        Resource.error(null, e)
    }
    emit(result)
}
