package com.lorratix.myxdu.repository

import com.lorratix.httputils.HttpUtils
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Result
import com.lorratix.myxdu.base.exception.InvalidUserInfoException
import com.lorratix.myxdu.base.exception.PhysicsExperimentsSystemClosedException
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Cookie
import org.jsoup.Jsoup
import java.net.URLEncoder

private suspend fun PhysicsExperimentRepository.login(
    username: String,
    password: String,
    dataFlow: MutableStateFlow<Result<Any?>>
) {
    return try {
        dataFlow.emit(Result.loading())
        // Fresh hidden fields come from the login page; stale values would make the server reject
        // the postback.
        val aspPrams = getAspPrams(false)
        val res = Api.physicsExpApi.login(
            aspPrams.eventTarget,
            aspPrams.eventArgument,
            aspPrams.viewState,
            aspPrams.viewStateGenerator,
            aspPrams.eventValidation,
            username,
            password,
            "Student",
            "0",
            "0"
        )
        // The closed-system check runs before the wrong-password check and before name parsing,
        // since neither page has the name span.
        if (res.contains("返回物理实验教学中心")) {
            dataFlow.emit(Result.error(PhysicsExperimentsSystemClosedException()))
            return
        }
        if (res.contains("用户或密码错误")) {
            dataFlow.emit(Result.error(InvalidUserInfoException()))
            return
        }
        // Keeps the text before the first full-width opening bracket; with no bracket the name
        // becomes empty.
        val regex = Regex("(.*?)（")
        val stuName = Jsoup.parse(res).selectFirst("span#Stu")
            .text()
            .let { regex.find(it)?.groups?.get(1)?.value ?: "" }
        // save the student name as a cookie if it is not there yet
        val cookies = HttpUtils.getCookies("http://wlsy.xidian.edu.cn/")
        var exists = false
        for (cookie in cookies) {
            if (cookie.name == "PhyEws_StuName") {
                exists = true
                break
            }
        }
        // An existing cookie is left unchanged, so a name saved by an earlier login is never
        // overwritten.
        if (!exists) {
            val temp = Cookie.Builder().apply {
                name("PhyEws_StuName")
                // URL-encoded because the name may hold non-ASCII characters, which a cookie value
                // cannot carry directly.
                value(URLEncoder.encode(stuName, "UTF-8"))
                domain("wlsy.xidian.edu.cn")
                path("/")
            }.build()
            HttpUtils.cookieStore().add(temp)
        }
        dataFlow.emit(Result.success(null))
    } catch (e: Exception) {
        e.printStackTrace()
        dataFlow.emit(Result.error(e))
    }
}
