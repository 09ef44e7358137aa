/*
 * Emits loading, then loads the virtual-card page as raw HTML, extracts the payment code from a
 * hidden input and emits success or error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.PaymentCodeRetrieveException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<String>>.getPaymentCode(openId: String) {
    emit(Resource.loading())
    val resource: Resource<String> = try {
        val resultPage = Api.cardApi.openVirtualCard(openId)
        val regex = Regex("""<input id="code" value="(.*?)" type="hidden">""")
        // No match throws, so the catch below emits an error instead of an empty code.
        val code = regex.find(resultPage)?.groups?.get(1)?.value ?: throw PaymentCodeRetrieveException()
        Resource.success(code)
    } catch (t: Throwable) {
        t.printStackTrace()
        Resource.error(data = null, t)
    }
    emit(resource)
}
