/*
 * Fetches the campus network login page, parses it with Jsoup and emits the login form's _csrf
 * value between loading and a final state.
 */
package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.FlowCollector
import org.jsoup.Jsoup

internal suspend fun FlowCollector<Resource<String>>.tryGetLoginParamsFlow() {

    emit(Resource.loading())

    val result: Resource<String> = try {

        val s = Api.campusNetworkApi.getLoginPage()
        val doc = Jsoup.parse(s)
        val elements = doc.selectFirst("#login-form > input[name=_csrf]")

        Resource.success(
            elements?.let {
                if (it.tagName() == "textarea") it.text()
                else it.attr("value")
            }
        )

    } catch (t: Throwable) {
        t.printStackTrace()
        Resource.error(null, t)
    }

    emit(result)
}
