/*
 * Holds one client for each remote service the app calls, each built on first use and then reused.
 * Every property passes HttpHelper.createService a key string, a base URL and the interface class
 * that client serves. Callers only read the properties; no setup call or order of calls is needed.
 */
package com.lorratix.myxdu.api.config

import app.api.AuthserverApi
import app.api.ChaoXingApi
import app.api.CardApi
import app.api.EhallAppApi
import app.api.EhallClassroomApi
import app.api.EhallExamApi
import app.api.EhallScoreApi
import app.api.EhallStudentInfoApi
import app.api.EhallTimetableApi
import app.api.ElectricityApi
import app.api.JwxtApi
import app.api.Life798Api
import app.api.LibraryApi
import app.api.LoginPageApi
import app.api.MyXduApi
import app.api.PoetryApi
import app.api.SearchWapApi
import app.api.SportsApiService
import app.api.XxcAppApi
import app.api.YwtbApi
import com.lorratix.httputils.HttpUtils.HttpHelper

/**
 * A Kotlin object is a single instance, so every caller in the process shares the same clients.
 */
object Api {

    /**
     * The default `by lazy` mode is synchronized: the first read on any thread runs createService
     * once, and later reads return the cached client. If createService throws, the caller gets the
     * exception and the next read tries again.
     */
    val casApi: AuthserverApi by lazy {
        HttpHelper.createService(
            "ids",
            "https://ids.xidian.edu.cn/",
            AuthserverApi::class.java
        )
    }

    /**
     * This client and the next four use one host. Each of the others has its own key and a base
     * URL with an added path prefix, so every interface is paired with its own prefix rather than
     * one shared root.
     */
    val ehallGeneralApi: EhallAppApi by lazy {
        HttpHelper.createService(
            "ehall",
            "https://ehall.xidian.edu.cn/",
            EhallAppApi::class.java
        )
    }

    val ehallEmptyClassroomApi: EhallClassroomApi by lazy {
        HttpHelper.createService(
            "ehall_empty_classroom",
            "https://ehall.xidian.edu.cn/jwapp/sys/kxjas/modules/kxjas/",
            EhallClassroomApi::class.java
        )
    }

    val ehallExamScheduleApi: EhallExamApi by lazy {
        HttpHelper.createService(
            "ehall_exam_schedule",
            "https://ehall.xidian.edu.cn/jwapp/sys/studentWdksapApp/modules/wdksap/",
            EhallExamApi::class.java
        )
    }

    val ehallScoreApi: EhallScoreApi by lazy {
        HttpHelper.createService(
            "ehall_score",
            "https://ehall.xidian.edu.cn/jwapp/sys/cjcx/modules/cjcx/",
            EhallScoreApi::class.java
        )
    }

    val ehallStudentApi: EhallStudentInfoApi by lazy {
        HttpHelper.createService(
            "ehall_student",
            "https://ehall.xidian.edu.cn/xsfw/sys/xszsapp/commoncall/callQuery/",
            EhallStudentInfoApi::class.java
        )
    }

    val ehallTimetableApi: EhallTimetableApi by lazy {
        HttpHelper.createService(
            "ehall_timetable",
            "https://ehall.xidian.edu.cn/jwapp/sys/wdkb/modules/",
            EhallTimetableApi::class.java
        )
    }

    val hitokotoApi: PoetryApi by lazy {
        HttpHelper.createService(
            "hitokoto",
            "https://v1.hitokoto.cn/",
            PoetryApi::class.java
        )
    }

    val xxcAppApi: XxcAppApi by lazy {
        HttpHelper.createService(
            "xxcapp",
            "https://xxcapp.xidian.edu.cn/",
            XxcAppApi::class.java
        )
    }

    val xiaoweiApi: SportsApiService by lazy {
        HttpHelper.createService(
            "xiaowei",
            "http://xd.5itsn.com/app/",
            SportsApiService::class.java
        )

    }

    /**
     * Uses the same ChaoXingApi interface as studyInXduApi below, but with a different key and
     * base URL. The two properties therefore give separate clients, and the host a call reaches
     * depends on which property the caller reads.
     */
    val studyInXduLoginApi: ChaoXingApi by lazy {
        HttpHelper.createService(
            "xzxd_login",
            "http://xyt.learning.xidian.edu.cn/",
            ChaoXingApi::class.java
        )
    }

    val studyInXduApi: ChaoXingApi by lazy {
        HttpHelper.createService(
            "xzxd",
            "http://sso.chaoxing.com/apis/",
            ChaoXingApi::class.java
        )

    }

    val life798Api: Life798Api by lazy {
        HttpHelper.createService(
            "life_798",
            "https://i.hnkzy.com/api/v1/",
            Life798Api::class.java
        )
    }

    val myXduApi: MyXduApi by lazy {
        HttpHelper.createService(
            "myxdu",
            "https://api.app.example/",
            MyXduApi::class.java
        )
    }

    /**
     * The property name and its interface type do not match here: ElectricityApi is behind
     * networkPaymentApi, and SearchWapApi is behind electricityApi below. When adding calls, go by
     * the declared type: an ElectricityApi method goes to this property's base URL.
     */
    val networkPaymentApi: ElectricityApi by lazy {
        HttpHelper.createService(
            "payment",
            "https://payment.xidian.edu.cn/NetWorkUI/",
            ElectricityApi::class.java
        )
    }

    val electricityApi: SearchWapApi by lazy {
        HttpHelper.createService(
            "electricity",
            "http://10.168.55.50:8088/",
            SearchWapApi::class.java
        )
    }

    /**
     * In the same way, JwxtApi methods go to this property's base URL.
     */
    val physicsExpApi: JwxtApi by lazy {
        HttpHelper.createService(
            "phyexp",
            "http://wlsy.xidian.edu.cn/PhyEws/",
            JwxtApi::class.java
        )
    }

    val libraryApi: LibraryApi by lazy {
        HttpHelper.createService(
            "library",
            "https://zs.xianmaigu.com/xidian_book/api/",
            LibraryApi::class.java
        )
    }

    val campusNetworkApi: LoginPageApi by lazy {
        HttpHelper.createService(
            "campus_network",
            "https://zfw.xidian.edu.cn/",
            LoginPageApi::class.java
        )
    }

    val cardApi: CardApi by lazy {
        HttpHelper.createService(
            "card",
            "https://v8scan.xidian.edu.cn/",
            CardApi::class.java
        )
    }

    /**
     * All keys in this object are distinct, and every base URL ends with a slash. A new entry
     * follows the same three-argument pattern.
     */
    val ywtbApi: YwtbApi by lazy {
        HttpHelper.createService(
            "ywtb",
            "https://ywtb.xidian.edu.cn/",
            YwtbApi::class.java
        )
    }

}
