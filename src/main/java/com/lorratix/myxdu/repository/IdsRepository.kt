package com.lorratix.myxdu.repository

import androidx.lifecycle.liveData
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Result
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
 * Each function returns a LiveData that runs on the IO dispatcher and emits loading first, then
 * exactly one success or error; every exception is caught and turned into Result.error.
 */
object IdsRepository {
    private val requiredFieldNames =
        listOf("_eventId", "cllt", "dllt", "lt", "execution")

    fun getLoginParams() = liveData(Dispatchers.IO) {
        try {
            emit(Result.loading())

            val loginResponse = Api.casApi.getLoginPage()
            val responseHtml = loginResponse.body() ?: throw InvalidResponseException()
            val responseUrlPathSegments = loginResponse.raw().request.url.pathSegments
            // The request follows redirects, so the final URL shows the session state: landing on
            // personalInfo means the user is already logged in, and success(null) tells the caller
            // no form fields are needed.
            if (responseUrlPathSegments[0] == "personalInfo") {
                emit(Result.success(null))
                return@liveData
            } else if (responseUrlPathSegments.contains("improveInfo")) {
                throw PhoneBindingRequiredException()
            } else {
                val loginParams = extractLoginFormFields(responseHtml)
                // login reads each of these names with getValue, which throws if a key is absent,
                // so an incomplete form is rejected here. Salt is not checked because
                // extractLoginFormFields always adds it.
                if (requiredFieldNames.all { loginParams.containsKey(it) }) {
                    emit(Result.success(loginParams))
                } else {
                    throw IllegalArgumentException()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Result.error(e))
        }
    }

    fun isCaptchaNeeded(username: String, time: Long) = liveData(Dispatchers.IO) {
        try {
            emit(Result.loading())
            val checkCaptchaResponse = Api.casApi.checkCaptcha(username, time)
            // inactive is nullable, so only an explicit true blocks the account; null or false
            // continues.
            if (checkCaptchaResponse.inactive == true) {
                throw InactiveAccountException()
            }

            emit(Result.success(checkCaptchaResponse.captchaNeeded))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Result.error(e))
        }
    }

    fun login(
        username: String,
        password: String,
        captcha: String?,
        loginParams: Map<String, String>,
    ) = liveData(Dispatchers.IO) {
        try {
            emit(Result.loading())
            // If the salt key is missing, getValue throws NoSuchElementException, which the catch
            // below reports as an error.
            val passwordEncrypted = PasswordEncoder.encrypt(
                password,
                loginParams.getValue("salt")
            )
            // Arguments are positional and must stay in the same order as the postLogin
            // parameters.
            val loginResponse = Api.casApi.postLogin(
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

            // A 2xx status alone does not mean the credentials were accepted. The path of the page
            // the server redirected to decides between logged in, phone binding required, or
            // rejected.
            if (loginResponse.isSuccessful) {
                val responseUrlPathSegments = loginResponse.raw().request.url.pathSegments
                if (responseUrlPathSegments.contains("personalMobile")) {
                    emit(Result.success(null))
                } else if (responseUrlPathSegments.contains("improveInfo")) {
                    throw PhoneBindingRequiredException()
                } else {
                    throw LoginFailedException()
                }
            } else throw HttpException(loginResponse)
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Result.error(e))
        }
    }

    fun checkLoginStatus() = liveData(Dispatchers.IO) {
        try {
            emit(Result.loading())
            val loginResponse = Api.casApi.getLoginPage()
            val responseHtml = loginResponse.body() ?: throw InvalidResponseException()
            val responseUrlPathSegments = loginResponse.raw().request.url.pathSegments
            // This mirrors getLoginParams, but it returns the parsed form fields along with the
            // logged-out state, so the caller can log in without fetching the page again.
            if (responseUrlPathSegments[0] == "personalInfo") {
                emit(Result.success(LoginStatus(loggedIn = true, formFields = null)))
            } else if (responseUrlPathSegments.contains("improveInfo")) {
                throw PhoneBindingRequiredException()
            } else {
                emit(Result.success(
                    LoginStatus(
                        loggedIn = false,
                        formFields = extractLoginFormFields(responseHtml)
                    )
                ))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(Result.error(e))
        }
    }

    private fun extractLoginFormFields(loginHtml: String): Map<String, String> {
        val formFields = mutableMapOf<String, String>()

        val parsedHtml = Jsoup.parse(loginHtml)
        // If two hidden inputs share a name, the later one overwrites the earlier.
        parsedHtml.select(FORM_EXTRA_PARAMS_QUERY).forEach { loginFormField ->
            val name = loginFormField.attr("name")
            val value = loginFormField.attr("value")
            formFields[name] = value
        }

        // Pages containing "pwdFromId" nest the salt input under the password login div
        val saltQuery = if (loginHtml.contains("pwdFromId"))
            FORM_SALT_QUERY_2
        else FORM_SALT_QUERY_1
        // When no salt input matches, the salt is stored as an empty string rather than left out.
        val salt = parsedHtml.selectFirst(saltQuery)?.attr("value") ?: ""
        formFields["salt"] = salt

        return formFields
    }
}

private const val FORM_EXTRA_PARAMS_QUERY =
    "#pwdLoginDiv #loginFromId>input[type=hidden][name]"
private const val FORM_SALT_QUERY_1 =
    "#loginFromId>input[type=hidden][id=pwdEncryptSalt]"
private const val FORM_SALT_QUERY_2 =
    "#pwdLoginDiv #loginFromId>input[type=hidden][id=pwdEncryptSalt]"
