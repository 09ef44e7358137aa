/*
 * Scrapes an ASP.NET WebForms physics experiment site and exposes the results as Resource flows.
 * Each public flow builder delegates to a private suspend function that emits loading first and
 * then a success or an error. Every postback needs the hidden form state from getAspPrams, so
 * login and getTeacher fetch that state anew before they post. getExperiments shows cached rows
 * from the local database first, then scrapes a fresh list. During the scrape, getAllExperiments
 * maps course names to option values, and getTeacher uses those values to look up each row's
 * teacher.
 */
package com.lorratix.myxdu.repository

import androidx.preference.PreferenceManager
import com.lorratix.httputils.HttpUtils
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import com.lorratix.myxdu.base.exception.EmptyUserInfoException
import com.lorratix.myxdu.base.exception.InvalidResponseException
import com.lorratix.myxdu.base.exception.InvalidUserInfoException
import com.lorratix.myxdu.base.exception.PhysicsExperimentsSystemClosedException
import com.lorratix.myxdu.model.main.PhysicsExp
import form.AspFormState
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import crypto.PasswordEncryptor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.jsoup.Jsoup

object PhysicsExperimentRepository {

    /**
     * The flow is cold: nothing runs until it is collected, and each collection reads the
     * preferences again.
     */
    fun checkUserInfo() = flow { checkUserInfo(this) }

    /**
     * Emits loading, then either success with null data or an error carrying a typed exception for
     * a closed system, wrong credentials or any other failure.
     */
    fun login(username: String, password: String) = flow { login(username, password, this) }

    fun getExperiments(offline: Boolean) = flow { getExperiments(this, offline) }

    /**
     * Maps each option's text to its value attribute, sorted by name, and returns null on any
     * failure. If two options share the same text, associate keeps the later value.
     */
    suspend fun getAllExperiments(): Map<String, String>? {
        return try {
            val html = Api.physicsExpApi.getCoursePage()
            Jsoup.parse(html).select("option").associate { it.text() to it.attr("value") }.toSortedMap()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Posts the plan-list event for courseId and returns the second-column name from the plan row
     * whose first cell equals courseName exactly. It returns an empty string when no row matches,
     * when the span is missing, or when anything throws, including a closed system.
     */
    suspend fun getTeacher(courseId: String, courseName: String): String {
        try {
            // Form state comes from the course detail page and is fetched anew on every lookup, so
            // each call makes two requests.
            val aspParams = getAspPrams(true)
            // View the teacher name displayed in the experiment plan table
            val html = Api.physicsExpApi.postCourseEvent(
                "plan1\$ExpeList",
                aspParams.eventArgument,
                "",
                aspParams.viewState,
                aspParams.viewStateGenerator,
                aspParams.eventValidation,
                courseId
            )
            // The header row is excluded by its class, so only data rows are compared against
            // courseName.
            return Jsoup.parse(html)
                .select("table#plan1_PlanGrid>tbody>tr:not(.grid-header)")
                .find { it.select("td:nth-child(1)").text() == courseName }
                ?.selectFirst("td:nth-child(2)>span")
                ?.text() ?: ""
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Reads the ASP.NET hidden form fields (`__EVENTTARGET`, `__EVENTARGUMENT`, `__VIEWSTATE`,
     * `__VIEWSTATEGENERATOR`, `__EVENTVALIDATION`) needed to post back to the experiment system.
     * The course detail page is used when [useCourseDetail] is true, otherwise the default page.
     * Throws [PhysicsExperimentsSystemClosedException] when the system is closed.
     */
    suspend fun getAspPrams(useCourseDetail: Boolean): AspFormState {
        val html = if (!useCourseDetail) {
            Api.physicsExpApi.getDefaultPage()
        } else {
            Api.physicsExpApi.getCourseDetailPage()
        }
        // The marker text is checked before any field lookup, so a closed system raises its own
        // exception rather than InvalidResponseException for the missing fields.
        if ("返回物理实验教学中心" in html) {
            throw PhysicsExperimentsSystemClosedException()
        }
        val document = Jsoup.parse(html)
        // Each field's element must exist or InvalidResponseException is thrown. An element that
        // lacks a value attribute still yields an empty string, because Jsoup's attr returns an
        // empty string for absent attributes.
        val eventTarget: String = document.selectFirst("#__EVENTTARGET")?.attr("value")
            ?: throw InvalidResponseException()
        val eventArgument: String = document.selectFirst("#__EVENTARGUMENT")?.attr("value")
            ?: throw InvalidResponseException()
        val viewState: String = document.selectFirst("#__VIEWSTATE")?.attr("value")
            ?: throw InvalidResponseException()
        val viewStateGenerator: String = document.selectFirst("#__VIEWSTATEGENERATOR")?.attr("value")
            ?: throw InvalidResponseException()
        val eventValidation: String = document.selectFirst("#__EVENTVALIDATION")?.attr("value")
            ?: throw InvalidResponseException()
        return AspFormState(
            eventTarget,
            eventArgument,
            viewState,
            viewStateGenerator,
            eventValidation
        )
    }

    /**
     * The saved entry holds the user id and the encrypted password, separated by a space. An empty
     * entry emits EmptyUserInfoException. An entry without a space makes rawUserInfo[1] throw, and
     * the catch emits that exception as an error.
     */
    private suspend fun checkUserInfo(
        dataFlow: FlowCollector<Resource<Pair<String, String>>>
    ) {
        return try {
            dataFlow.emit(Resource.loading())
            val encryptString = PreferenceManager.getDefaultSharedPreferences(MyXdu.context).getString("account_physics_exp", "")!!
            if (encryptString.isEmpty()) {
                dataFlow.emit(Resource.error(null, EmptyUserInfoException()))
            } else {
                val rawUserInfo = encryptString.split(" ")
                val uid = rawUserInfo[0]
                // The password is stored encrypted with the user id as its key.
                val pwd = PasswordEncryptor.decrypt(rawUserInfo[1], uid)
                dataFlow.emit(Resource.success(Pair(uid, pwd)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dataFlow.emit(Resource.error(null, e))
        }
    }

    /**
     * Posts the login form with fixed role fields, then classifies the response by marker text:
     * closed system, wrong credentials, or otherwise success. The early returns after each error
     * emit keep success from also being emitted.
     */
    private suspend fun login(
        username: String,
        password: String,
        dataFlow: FlowCollector<Resource<Any>>
    ) {
        return try {
            dataFlow.emit(Resource.loading())
            // A closed system already throws inside getAspPrams, and the catch below emits it as
            // an error.
            val aspPrams = getAspPrams(false)
            val res = Api.physicsExpApi.postDefaultLogin(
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
            if (res.contains("返回物理实验教学中心")) {
                dataFlow.emit(Resource.error(null, PhysicsExperimentsSystemClosedException()))
                return
            }
            if (res.contains("用户或密码错误")) {
                dataFlow.emit(Resource.error(null, InvalidUserInfoException()))
                return
            }
            // Keeps the text before the first full-width opening parenthesis. For example,
            // "ABC（123）" gives "ABC", and text without that parenthesis gives an empty name.
            val regex = Regex("(.*?)（")
            // The !! makes a response without span#Stu throw, and the catch emits that as an
            // error.
            val stuName = Jsoup.parse(res).selectFirst("span#Stu")!!
                .text()
                .let { regex.find(it)?.groups?.get(1)?.value ?: "" }
            // save the student name as a cookie if it is not there yet
            val cookies = HttpUtils.HttpHelper.getCookieJar().getCookies("http://wlsy.xidian.edu.cn/".toHttpUrl())
            // The cookie is only added when absent, so an existing cookie of that name keeps its
            // value even after another login.
            var exists = false
            for (cookie in cookies) {
                if (cookie.name == "PhyEws_StuName") {
                    exists = true
                    break
                }
            }
            if (!exists) {
                val temp = Cookie.Builder().apply {
                    name("PhyEws_StuName")
                    // The name is URL-encoded as UTF-8, which keeps the cookie value ASCII.
                    value(URLEncoder.encode(stuName, "UTF-8"))
                    domain("wlsy.xidian.edu.cn")
                    path("/")
                }.build()
                HttpUtils.HttpHelper.getCookieJar().saveCookies("http://wlsy.xidian.edu.cn/".toHttpUrl(), listOf(temp))
            }
            dataFlow.emit(Resource.success(null))
        } catch (e: Exception) {
            e.printStackTrace()
            dataFlow.emit(Resource.error(null, e))
        }
    }

    /**
     * Emits the cached list first and stops there when offline is set. Otherwise it scrapes the
     * list, inserts every parsed row into the database and emits the fresh list. The cached flag
     * records whether the cached emit happened, so a later scrape failure is only logged and does
     * not replace the shown data with an error.
     */
    private suspend fun getExperiments(
        dataFlow: FlowCollector<Resource<List<PhysicsExp>>>,
        offline: Boolean
    ) {
        var cached = false
        try {
            dataFlow.emit(Resource.loading())
            // cached experiments first; a failure here still goes on to the online list
            try {
                val expList = ArrayList<PhysicsExp>()
                MyXdu.database.physicsExpDao().getAll().let { expList.addAll(it) }
                dataFlow.emit(Resource.success(expList))
                cached = true
                // This return exits the whole function, skipping the network part.
                if (offline) return
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val expList = ArrayList<PhysicsExp>()
            // Fails the scrape early when the course map cannot be loaded, since the teacher
            // lookup needs it.
            val expMap = getAllExperiments() ?: throw DataRetrieveFailedException("Failed to get all experiments.")
            val res = Api.physicsExpApi.getExperimentList()

            val doc = Jsoup.parse(res)
            // Rows that contain th cells are header rows and are skipped.
            val rows = doc.select("table#Orders_ctl00>tbody>tr:not(:has(th))")
            for (row in rows) {
                // exp name
                val name = row.selectFirst("td:nth-child(2)")!!.text()
                    .replace(Regex("（(.*?)学时）"), "")
                val rawTime = row.selectFirst("td:nth-child(4)")!!.text()
                // Captures a first time, a shortest separator, then a second time. For example,
                // "8:00-10:00" gives group 1 = "8:00" and group 3 = "10:00". Text with no match
                // makes the !! below throw and fails the whole scrape.
                val regex = Regex("([0-9]{1,2}:[0-9]{1,2})(.*?)([0-9]{1,2}:[0-9]{1,2})")
                val inputSdf = SimpleDateFormat("MM/dd/yyyy", Locale.CHINA)
                val outputSdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

                // exp date
                val date = outputSdf.format(inputSdf.parse(row.selectFirst("td:nth-child(5)")!!.text()))
                val match = regex.find(rawTime)!!
                // exp start time
                val startTime = match.groups[1]!!.value
                // exp end time
                val endTime = match.groups[3]!!.value
                // exp location
                val location = row.selectFirst("td:nth-child(6)")!!.text()
                // exp teacher
                val teacher = if (!expMap.containsKey(name)) {
                    ""
                } else {
                    // The teacher lookup adds requests for every row whose name is in the course
                    // map. Rows with unknown names get an empty teacher.
                    getTeacher(expMap[name]!!, rawTime)
                }
                // exp score
                val score = row.selectFirst("td:nth-child(8)")!!.text()
                // exp report page
                val page = row.selectFirst("td:nth-child(10)")!!.text()

                PhysicsExp(
                    name = name,
                    date = date,
                    startTime = startTime,
                    endTime = endTime,
                    place = location,
                    teacher = teacher,
                    score = score,
                    page = page
                ).let {
                    // Each row is inserted as soon as it is parsed, so a failure partway leaves
                    // the earlier rows stored.
                    MyXdu.database.physicsExpDao().insert(it)
                    expList.add(it)
                }
            }

            // Emitted once, after all rows, so the fresh list replaces the cached one in a single
            // update.
            dataFlow.emit(Resource.success(expList.toList()))
        } catch (e: Exception) {
            e.printStackTrace()
            // When the cache was already emitted, the error is only printed.
            if (!cached) dataFlow.emit(Resource.error(null, e))
        }
    }
}
