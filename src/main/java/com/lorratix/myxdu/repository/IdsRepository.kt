/*
 * Signs in to a central authentication server by scraping its login page. getLoginParams and
 * checkLoginStatus fetch the page and read the path of the final redirected URL. That path tells
 * whether the session is already signed in or needs phone binding; otherwise the page's login form
 * is parsed for hidden fields and a salt. login posts those fields with the password encrypted by
 * that salt, so it needs the map those calls produce. checkAndLogin chains checkLoginStatus into
 * login, and the object keeps no mutable state of its own.
 */
package com.lorratix.myxdu.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.exception.InactiveAccountException
import com.lorratix.myxdu.base.exception.InvalidResponseException
import com.lorratix.myxdu.base.exception.LoginFailedException
import com.lorratix.myxdu.base.exception.PhoneBindingRequiredException
import status.LoginStatus
import kotlinx.coroutines.Dispatchers
import org.jsoup.Jsoup
import crypto.PasswordEncoder
import retrofit2.HttpException

/**
 * Each function returns a Flow that runs on the IO dispatcher and emits loading first, then
 * exactly one success or error; every exception is caught and turned into Resource.error.
 */
object IdsRepository {
    /**
     * Keys a parsed form must hold before getLoginParams reports success. The salt key is not
     * listed because extractLoginFormFields always adds one.
     */
    private val requiredFieldNames =
        listOf("_eventId", "cllt", "dllt", "lt", "execution")

    fun getLoginParams() = flow<Resource<Map<String, String>>> {
        try {
            emit(Resource.loading())

            val loginResponse = Api.casApi.getLoginPage(null)
            val responseHtml = loginResponse.body() ?: throw InvalidResponseException()
            // The request inside OkHttp's raw response is the final one after redirects, so its
            // path shows where the server sent the client.
            val responseUrlPathSegments = loginResponse.raw().request.url.pathSegments
            // A signed-in session lands with personalInfo as the first segment, e.g.
            // /personalInfo/x gives ["personalInfo", "x"]. Success then carries null data, so
            // callers must read null as "already signed in".
            if (responseUrlPathSegments[0] == "personalInfo") {
                emit(Resource.success(null))
                return@flow
            } else if (responseUrlPathSegments.contains("improveInfo")) {
                throw PhoneBindingRequiredException()
            } else {
                val loginParams = extractLoginFormFields(responseHtml)
                if (requiredFieldNames.all { loginParams.containsKey(it) }) {
                    emit(Resource.success(loginParams))
                } else {
                    // Like every other failure here, this is caught below and emitted as
                    // Resource.error.
                    throw IllegalArgumentException()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Resource.error(null, e))
        }
    }.flowOn(Dispatchers.IO)

    fun isCaptchaNeeded(username: String, time: Long) = flow<Resource<Boolean>> {
        try {
            emit(Resource.loading())
            val checkCaptchaResponse = Api.casApi.checkNeedCaptcha(username, time)
            // The flag is compared with true, so a null value is not treated as inactive.
            if (checkCaptchaResponse.isNeedActive == true) {
                throw InactiveAccountException()
            }

            emit(Resource.success(checkCaptchaResponse.isNeed))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Resource.error(null, e))
        }
    }.flowOn(Dispatchers.IO)

    fun login(
        username: String,
        password: String,
        loginParams: Map<String, String>,
        captcha: String?,
    ) = flow<Resource<Nothing?>> {
        try {
            emit(Resource.loading())
            // getValue throws if a key is absent, and the catch turns that into an error, so
            // loginParams must come from extractLoginFormFields.
            val passwordEncrypted = PasswordEncoder.encrypt(
                password,
                loginParams.getValue("salt")
            )
            val loginResponse = Api.casApi.login(
                "https://ids.xidian.edu.cn/authserver/login",
                username,
                passwordEncrypted,
                captcha,
                true,
                loginParams.getValue("_eventId"),
                loginParams.getValue("cllt"),
                loginParams.getValue("dllt"),
                loginParams.getValue("lt"),
                loginParams.getValue("execution"),
                null
            )

            // Success is judged by where the redirect ends, not by the status code alone. A 2xx
            // answer that does not reach personalInfo becomes LoginFailedException, and a non-2xx
            // answer becomes HttpException.
            if (loginResponse.isSuccessful) {
                val responseUrlPathSegments = loginResponse.raw().request.url.pathSegments
                if (responseUrlPathSegments.contains("personalInfo")) {
                    emit(Resource.success(null))
                } else if (responseUrlPathSegments.contains("improveInfo")) {
                    throw PhoneBindingRequiredException()
                } else {
                    throw LoginFailedException(null)
                }
            } else throw HttpException(loginResponse)
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Resource.error(null, e))
        }
    }

    fun checkLoginStatus() = flow<Resource<LoginStatus>> {
        try {
            emit(Resource.loading())
            val loginResponse = Api.casApi.getLoginPage(null)
            val responseHtml = loginResponse.body() ?: throw InvalidResponseException()
            val responseUrlPathSegments = loginResponse.raw().request.url.pathSegments
            // This is the same redirect test as getLoginParams, but the form fields are returned
            // without the required-key check. A page missing a key only fails later, inside login.
            if (responseUrlPathSegments[0] == "personalInfo") {
                emit(Resource.success(LoginStatus(loggedIn = true, formFields = null)))
            } else if (responseUrlPathSegments.contains("improveInfo")) {
                throw PhoneBindingRequiredException()
            } else {
                emit(Resource.success(
                    LoginStatus(
                        loggedIn = false,
                        formFields = extractLoginFormFields(responseHtml)
                    )
                ))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Resource.error(null, e))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Signs in with a saved login unless the session is still signed in: loading, then one success
     * or the error that ended it (phone binding required, login failed, network ...).
     */
    fun checkAndLogin(username: String, password: String) = flow<Resource<Nothing?>> {
        emit(Resource.loading())
        // first collects until the first non-loading item and then cancels the upstream flow.
        // Because checkLoginStatus emits loading and then one result, this is that result.
        val status = checkLoginStatus().first { it.status != Status.LOADING }
        val formFields = status.data?.formFields
        // When already signed in, formFields is null and the status is SUCCESS, so a success with
        // null data is emitted and no second login is sent.
        if (status.status == Status.ERROR || formFields == null) {
            emit(Resource(status.status, null, status.error))
        } else {
            // The filter drops login's own loading item, so collectors see only the single loading
            // emitted above.
            emitAll(login(username, password, formFields, null).filter { it.status != Status.LOADING })
        }
    }

    /** Ends the session: loading, then the page the server answers with, or the error. */
    fun logout() = flow<Resource<String>> {
        emit(Resource.loading())
        try {
            // The server's logout answer is passed on as the success data.
            emit(Resource.success(Api.casApi.logout()))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Resource.error(null, e))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Maps the name to the value of every named hidden input directly under the login form in the
     * password login div. A repeated name keeps the last value. The salt is then stored under the
     * key salt, replacing any hidden input of that name.
     */
    private fun extractLoginFormFields(loginHtml: String): Map<String, String> {
        val formFields = mutableMapOf<String, String>()

        val parsedHtml = Jsoup.parse(loginHtml)
        parsedHtml.select(FORM_EXTRA_PARAMS_QUERY).forEach { loginFormField ->
            val name = loginFormField.attr("name")
            val value = loginFormField.attr("value")
            formFields[name] = value
        }

        // Pages containing "pwdFromId" nest the salt input under the password login div
        val saltQuery = if (loginHtml.contains("pwdFromId"))
            FORM_SALT_QUERY_2
        else FORM_SALT_QUERY_1
        // If no salt input matches, an empty salt is stored rather than failing.
        val salt = parsedHtml.selectFirst(saltQuery)?.attr("value") ?: ""
        formFields["salt"] = salt

        return formFields
    }
}

/**
 * Hidden inputs with a name attribute that are direct children of #loginFromId inside
 * #pwdLoginDiv.
 */
private const val FORM_EXTRA_PARAMS_QUERY =
    "#pwdLoginDiv #loginFromId>input[type=hidden][name]"
/**
 * Finds the salt input directly under the form, wherever the form sits.
 */
private const val FORM_SALT_QUERY_1 =
    "#loginFromId>input[type=hidden][id=pwdEncryptSalt]"
private const val FORM_SALT_QUERY_2 =
    "#pwdLoginDiv #loginFromId>input[type=hidden][id=pwdEncryptSalt]"
