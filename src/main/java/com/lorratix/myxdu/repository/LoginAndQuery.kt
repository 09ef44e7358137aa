/*
 * Emits loading, then parses the OAuth page's HTML for the openId and balance, builds a
 * CardSummary and emits success or error.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.exception.DataParsingException
import app.course.model.CardSummary
import kotlinx.coroutines.flow.FlowCollector
import org.jsoup.Jsoup

suspend fun FlowCollector<Resource<CardSummary>>.loginAndQuery() {
    emit(Resource.loading())
    val resource: Resource<CardSummary> = try {
        val page = Api.cardApi.openXduOAuthPage()
        val openId = Jsoup.parse(page).selectFirst("#openid")?.let {
            // The openid element may be a textarea holding text or an input holding a value
            // attribute.
            if (it.tagName() == "textarea") it.text() else it.attr("value")
        } ?: throw DataParsingException()
        val remain = Jsoup.parse(page).selectFirst("#hidebalanceid")?.text()?.toDouble()
            ?: throw DataParsingException()
        val hasNonTransferMoney = "未结转" in page
        Resource.success(CardSummary(remain, hasNonTransferMoney, openId))
    } catch (t: Throwable) {
        t.printStackTrace()
        Resource.error(data = null, t)
    }
    emit(resource)
}
