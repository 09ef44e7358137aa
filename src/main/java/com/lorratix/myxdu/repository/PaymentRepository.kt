/*
 * Signs in to the payment site by reading the CAS login page, taking the NetWorkUI redirect from
 * it and validating what that redirect carries. The flow is cold, so each collection runs the
 * whole sign-in again. Any failure reaches the collector as an error resource and is never thrown.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.RedirectionException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The payment site (payment.xidian.edu.cn): its sign-in through the ids CAS ticket, the electricity
 * arrears ([queryOverdueInfo]) and the telecom network account ([getNetworkPaymentInfo]).
 */
object PaymentRepository {

    /**
     * Login result is emitted after loading, with any failure reported as error(null, e).
     */
    fun login(): Flow<Resource<Boolean>> {
        // Emits exactly twice per collection: loading, then one success or error.
        return flow {
            emit(Resource.loading())
            val response = try {
                val loginPage = Api.casApi.getLoginPage("http://payment.xidian.edu.cn/pages/caslogin.jsp")
                val html = loginPage.body()
                    ?: throw RedirectionException()
                // The lazy group stops at the first quote after NetWorkUI/, and that text is sent
                // on as the ticket.
                val regex =
                    """window.location.href="http://payment.xidian.edu.cn/NetWorkUI/(.*?)"""".toRegex()
                // A missing page body, no redirect match or an empty capture group all end as
                // RedirectionException.
                val match = regex.find(html) ?: throw RedirectionException()
                val ticket = match.groups[1]?.value
                    ?: throw RedirectionException()
                val result = Api.networkPaymentApi.validateTicket(ticket)
                // Success holds true only when the validation page contains "退出"; otherwise it is
                // success(false), not an error.
                Resource.success(result.contains("退出"))
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.error<Boolean>(null, e)
            }
            emit(response)
        }
    }
}
