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
import com.lorratix.httputils.HttpUtils

object Api {

    val casApi: AuthserverApi by lazy {
        HttpUtils.createService(
            "ids",
            "https://ids.xidian.edu.cn/",
            AuthserverApi::class.java
        )
    }

    val ehallGeneralApi: EhallAppApi by lazy {
        HttpUtils.createService(
            "ehall",
            "https://ehall.xidian.edu.cn/",
            EhallAppApi::class.java
        )
    }

    val ehallEmptyClassroomApi: EhallClassroomApi by lazy {
        HttpUtils.createService(
            "ehall_empty_classroom",
            "https://ehall.xidian.edu.cn/jwapp/sys/kxjas/modules/kxjas/",
            EhallClassroomApi::class.java
        )
    }

    val ehallExamScheduleApi: EhallExamApi by lazy {
        HttpUtils.createService(
            "ehall_exam_schedule",
            "https://ehall.xidian.edu.cn/jwapp/sys/studentWdksapApp/modules/wdksap/",
            EhallExamApi::class.java
        )
    }

    val ehallScoreApi: EhallScoreApi by lazy {
        HttpUtils.createService(
            "ehall_score",
            "https://ehall.xidian.edu.cn/jwapp/sys/cjcx/modules/cjcx/",
            EhallScoreApi::class.java
        )
    }

    val ehallStudentApi: EhallStudentInfoApi by lazy {
        HttpUtils.createService(
            "ehall_student",
            "https://ehall.xidian.edu.cn/xsfw/sys/xszsapp/commoncall/callQuery/",
            EhallStudentInfoApi::class.java
        )
    }

    val ehallTimetableApi: EhallTimetableApi by lazy {
        HttpUtils.createService(
            "ehall_timetable",
            "https://ehall.xidian.edu.cn/jwapp/sys/wdkb/modules/",
            EhallTimetableApi::class.java
        )
    }

    val hitokotoApi: PoetryApi by lazy {
        HttpUtils.createService(
            "hitokoto",
            "https://v1.hitokoto.cn/",
            PoetryApi::class.java
        )
    }

    val xxcAppApi: XxcAppApi by lazy {
        HttpUtils.createService(
            "xxcapp",
            "https://xxcapp.xidian.edu.cn/",
            XxcAppApi::class.java
        )
    }

    val xiaoweiApi: SportsApiService by lazy {
        HttpUtils.createService(
            "xiaowei",
            "http://xd.5itsn.com/app/",
            SportsApiService::class.java
        )

    }

    val studyInXduLoginApi: ChaoXingApi by lazy {
        HttpUtils.createService(
            "xzxd_login",
            "http://xyt.learning.xidian.edu.cn/",
            ChaoXingApi::class.java
        )
    }

    val studyInXduApi: ChaoXingApi by lazy {
        HttpUtils.createService(
            "xzxd",
            "http://sso.chaoxing.com/apis/",
            ChaoXingApi::class.java
        )

    }

    val life798Api: Life798Api by lazy {
        HttpUtils.createService(
            "life_798",
            "https://i.hnkzy.com/api/v1/",
            Life798Api::class.java
        )
    }

    val myXduApi: MyXduApi by lazy {
        HttpUtils.createService(
            "myxdu",
            "https://api.app.example/",
            MyXduApi::class.java
        )
    }

    val networkPaymentApi: ElectricityApi by lazy {
        HttpUtils.createService(
            "payment",
            "https://payment.xidian.edu.cn/NetWorkUI/",
            ElectricityApi::class.java
        )
    }

    val electricityApi: SearchWapApi by lazy {
        HttpUtils.createService(
            "electricity",
            "http://10.168.55.50:8088/",
            SearchWapApi::class.java
        )
    }

    val physicsExpApi: JwxtApi by lazy {
        HttpUtils.createService(
            "phyexp",
            "http://wlsy.xidian.edu.cn/PhyEws/",
            JwxtApi::class.java
        )
    }

    val libraryApi: LibraryApi by lazy {
        HttpUtils.createService(
            "library",
            "https://zs.xianmaigu.com/xidian_book/api/",
            LibraryApi::class.java
        )
    }

    val campusNetworkApi: LoginPageApi by lazy {
        HttpUtils.createService(
            "campus_network",
            "https://zfw.xidian.edu.cn/",
            LoginPageApi::class.java
        )
    }

    val cardApi: CardApi by lazy {
        HttpUtils.createService(
            "card",
            "https://v8scan.xidian.edu.cn/",
            CardApi::class.java
        )
    }

    val ywtbApi: YwtbApi by lazy {
        HttpUtils.createService(
            "ywtb",
            "https://ywtb.xidian.edu.cn/",
            YwtbApi::class.java
        )
    }

}
