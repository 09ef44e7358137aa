/*
 * Calls the sports service API for punch records, term lists and scores, and turns each response
 * into app models wrapped in Resource. The public functions that build flows emit loading, then
 * one success or error, and every Throwable is caught and emitted rather than thrown. login
 * decrypts the saved account, RSA-encrypts the password for the request and stores the returned id
 * and token as the SPORTS credential, which checkLoginStatus reads back. A response counts as
 * valid only with returnCode "200" and non-null data. The two Raw punch functions throw instead,
 * and the matching flows wrap them.
 */
package com.lorratix.myxdu.repository

import androidx.preference.PreferenceManager
import app.course.model.Credential
import app.course.model.SportsScore
import app.course.model.SportsTerm
import app.course.model.SportsTermScore
import app.course.model.SportsTermSummary
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.DataParsingException
import com.lorratix.myxdu.base.exception.DataRetrieveFailedException
import com.lorratix.myxdu.base.exception.EmptyDataException
import com.lorratix.myxdu.base.exception.EmptyUserInfoException
import com.lorratix.myxdu.base.exception.EvaluationRequiredException
import com.lorratix.myxdu.base.exception.LoginFailedException
import com.lorratix.myxdu.model.main.SportsPunch
import com.lorratix.myxdu.model.network.PunchDetails
import com.lorratix.myxdu.model.network.PunchTermSummary
import crypto.PasswordEncryptor
import crypto.RsaEncryptor
import java.util.Locale
import kotlinx.coroutines.flow.flow
import termscores.TermScoreResult

object XiaoweiRepository {

    // Orders punch records by day and time
    private val getAllPunchRecordsSortedData: (PunchDetails, PunchDetails) -> Int = { o1, o2 ->
        "${o1.punchDay} ${o1.punchTime}".compareTo("${o2.punchDay} ${o2.punchTime}")
    }

    // Orders punch records by day and time
    private val getValidPunchRecordsSortedData: (PunchDetails, PunchDetails) -> Int = { o1, o2 ->
        "${o1.punchDay} ${o1.punchTime}".compareTo("${o2.punchDay} ${o2.punchTime}")
    }

    /** 获取数据 并排序后返回 */
    suspend fun getAllPunchRecordsRaw(
        week: Int,
        studentId: String
    ): Pair<Int, List<SportsPunch>> {
        // Returns the server's total together with the mapped list; the flow wrapper turns any
        // exception into an error.
        val response = Api.xiaoweiApi.getAllPunchRecords(
            studentId,
            week,
            999,
            1
        )
        // Any code other than "200", or missing data, throws with the server message.
        if (response.returnCode != "200") {
            throw DataRetrieveFailedException("Failed to get punch data: ${response.returnMsg}")
        }
        val mData = response.data ?: throw DataRetrieveFailedException(
            "Failed to get punch data: ${response.returnMsg}"
        )
        val punchList = mutableListOf<SportsPunch>()
        // Records are sorted by the string "day time" before mapping. Because this is a string
        // comparison, the order is chronological only when day and time are fixed-width text.
        mData.sortedWith(FunctionComparator(getAllPunchRecordsSortedData)).forEach {
            val punchDateTime = it.punchDay + " " + it.punchTime
            // Takes the part after the first colon, if there is one. For example, "A:B" gives "B",
            // and "A:B:C" also gives "B".
            val punchError: String? = it.state.split(":").getOrNull(1)
            // Branches are checked in order, so a state that contains several markers takes the
            // first match. A state that matches none gets an empty status.
            val punchStatus: String = when {
                "打卡成功" in it.state ->
                    "打卡完成" + (punchError?.let { ": $it" } ?: "")

                "时间未到" in it.state ->
                    "时间未到" + (punchError?.let { ": $it" } ?: "")

                "已经完成" in it.state ->
                    "今天已经完成打卡"

                "第一次打卡" in it.state ->
                    "第一次打卡"

                "时间已过" in it.state ->
                    "打卡超时" + (punchError?.let { ": $it" } ?: "")

                else -> {
                    ""
                }
            }
            // Only digits are kept from weekNum; for example, "第3周" becomes 3. A weekNum without
            // digits makes toInt throw and fails the whole call.
            punchList.add(
                SportsPunch(
                    it.weekNum.replace("[^0-9]".toRegex(), "").toInt(),
                    it.machineName,
                    "$punchDateTime\n$punchStatus"
                )
            )
        }
        // A missing total becomes 0, and a non-numeric total throws.
        return Pair(response.total?.toInt() ?: 0, punchList.toList())
    }


    /**
     * Works like getAllPunchRecordsRaw, but each entry is the date-time with the error part on its
     * own line, and no status label is added.
     */
    suspend fun getValidPunchRecordsRaw(
        week: Int,
        studentId: String
    ): Pair<Int, List<SportsPunch>> {
        val response = Api.xiaoweiApi.getValidPunchRecords(
            studentId,
            week,
            999,
            1
        )
        if (response.returnCode != "200") {
            throw DataRetrieveFailedException("Failed to get punch data: ${response.returnMsg}")
        }
        val mData = response.data ?: throw DataRetrieveFailedException(
            "Failed to get punch data: ${response.returnMsg}"
        )
        val punchList = mutableListOf<SportsPunch>()
        mData.sortedWith(FunctionComparator(getValidPunchRecordsSortedData)).forEach {
            val weekNum = it.weekNum.replace("[^0-9]".toRegex(), "").toInt()
            var punchDateTime: String
            val punchError = it.state.split(":").getOrNull(1)
            val machineName: String = it.machineName
            // A range record has both day and time in "a→b" form. They are paired as "day0
            // time0→day1 time1"; for example, days "d1→d2" and times "t1→t2" give "d1 t1→d2 t2".
            // If only one of them contains the arrow, the plain format is used.
            if ("→" in it.punchDay && "→" in it.punchTime) {
                val punchDays = it.punchDay.split("→")
                val punchTimes = it.punchTime.split("→")
                punchDateTime =
                    "${punchDays[0]} ${punchTimes[0]}→${punchDays[1]} ${punchTimes[1]}"
                punchError?.let { error -> punchDateTime += "\n$error" }
                punchList.add(SportsPunch(weekNum, machineName, punchDateTime))
            } else {
                punchDateTime = "${it.punchDay} ${it.punchTime}"
                punchError?.let { error -> punchDateTime += "\n$error" }
                punchList.add(SportsPunch(weekNum, machineName, punchDateTime))
            }
        }
        return Pair(response.total?.toInt() ?: 0, punchList.toList())
    }

    /**
     * Emits the stored SPORTS user id only when the server returns code "200" and a credential
     * exists; otherwise it emits success with null data. A stored username that is not numeric
     * makes toInt throw, which is emitted as an error.
     */
    fun checkLoginStatus(timestamp: Long) = flow {
        emit(Resource.loading<Int>())
        val resource = try {
            // Ensures that OkHttpClient is created before making request
            MyXdu.okHttpClient
            val id = MyXdu.database.credentialDao().findByType("SPORTS")?.username?.toInt()
            Api.xiaoweiApi.checkLogin(timestamp).run {
                Resource.success<Int>(if (returnCode == "200" && id != null) id else null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<Int>(null, e)
        }
        emit(resource)
    }

    /**
     * Logs in to the sports service with the saved "account_pe" entry
     * and stores the returned id and token as the sports credential.
     */
    fun login() = flow {
        emit(Resource.loading<Int>())
        val resource = try {
            // Ensures that OkHttpClient is created before making request
            MyXdu.okHttpClient
            val context = MyXdu.context
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // The entry is "xh msg" separated by a space, where msg is the password encrypted with
            // xh as its key.
            val data = sharedPreferences.getString("account_pe","")
            //instead of `!= null`
            if(data?.isNotBlank() == true){
                // An entry without a space makes index 1 throw, and the catch emits that as an
                // error.
                val xh = data.split(" ")[0]
                val msg = data.split(" ")[1]
                val password = PasswordEncryptor.decrypt(msg,xh)
                // The password is decrypted locally with the student number, then RSA-encrypted
                // for the login request.
                val encryptedPassword = RsaEncryptor.encrypt(password)
                Api.xiaoweiApi.login(xh,encryptedPassword).run {
                    val userInfo = this.data
                    // A code other than "200", or missing user info, throws LoginFailedException
                    // with the server message.
                    if (returnCode != "200" || userInfo == null) {
                        throw LoginFailedException(returnMsg)
                    }
                    // Ensures that OkHttpClient is created before making request
                    MyXdu.okHttpClient
                    // Saved under type SPORTS, which checkLoginStatus reads back. The id is stored
                    // as a string and parsed again with toInt there.
                    MyXdu.database.credentialDao().insert(
                        Credential("SPORTS",userInfo.id.toString(),userInfo.token)
                    )
                    // return@run makes this Resource the value of run, and therefore of the try
                    // expression.
                    return@run Resource.success(userInfo.id)
                }
            }else{
                // A blank or missing entry ends up as an error emission through the catch.
                throw EmptyUserInfoException()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<Int>(null, e)
        }
        emit(resource)
    }

    fun getTerms(userId: Int) = flow {
        emit(Resource.loading<List<SportsTerm>>())
        val resource = try {
            Api.xiaoweiApi.getTerms(userId).run {
                if (returnCode != "200" || data == null) {
                    throw DataRetrieveFailedException("Failed to get terms: $returnMsg")
                }
                // Starts with an entry with id -1 for the four-year total, then adds one entry per
                // server term labelled year + " 年" + gradeType. Terms with a null meaScoreId are
                // skipped.
                val list:MutableList<SportsTerm> = mutableListOf(SportsTerm(-1,"四年总分"))
                data!!.forEach {
                    val id = it.meaScoreId ?: return@forEach
                    val year = it.year+" 年"+it.gradeType
                    list.add(SportsTerm(id,year))
                }
                Resource.success(list.toList())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<List<SportsTerm>>(null, e)
        }
        emit(resource)
    }

    fun getTotalScores(userId: Int) = flow {
        emit(Resource.loading<List<SportsTermSummary>>())
        val resource = try {
            Api.xiaoweiApi.getTerms(userId).run {
                if (returnCode != "200" || data == null) {
                    throw DataRetrieveFailedException("Failed to get scores: $returnMsg")
                }
                val termsScoreSummaryList = arrayListOf<SportsTermSummary>()
            
            
                    // Without a four-year entry from the server, compute it from the first four years
                    if (!data!!.any {it.gradeType.contains("四年总分")||it.year.contains("四年总分")}) {
                        // Missing years count as 0. For example, g1 = 80, g2 = 90, g3 = 70 and g4
                        // = 85 give G = 240 and score = 80 * 0.5 + 85 * 0.5 = 82.5, which lands in
                        // the >= 80 band.
                        val g1 = data?.getOrNull(0)?.totalScore?.toDouble() ?: 0.0
                        val g2 = data?.getOrNull(1)?.totalScore?.toDouble() ?: 0.0
                        val g3 = data?.getOrNull(2)?.totalScore?.toDouble() ?: 0.0
                        val g4 = data?.getOrNull(3)?.totalScore?.toDouble() ?: 0.0
                        val G = g1 + g2 + g3
                        val score = ((G/3) * 0.5 + g4*0.5)
                        val scoreRank = when {
                            score >= 90 -> "优秀"
                            score >= 80 -> "良好"
                            score >= 60 -> "及格"
                            score >= 50 -> "合格"
                            else -> "不合格"
                        }
                        val termsScoreSummary = SportsTermSummary("四年总分",scoreRank,String.format(Locale.US,"%.1f",score).toDouble(),"总分计算规则: [(G1+G2+G3)/3*50%+(G4*50%)]\n学年无成绩按 0 分处理")
                        termsScoreSummaryList.add(termsScoreSummary)

                    }

                // Every server entry is listed after any computed total. Entries whose gradeType
                // contains the grade marker get it appended to the year and have no remark. The
                // other entries use gradeType as the remark, with literal backslash-n sequences
                // turned into line breaks.
                data!!.forEach {
                    var year = it.year
                    if(it.gradeType.contains("年级"))  year = year+" 年"+it.gradeType
                    val score = it.totalScore.toDouble()
                    //判断是否是 年级
                    val remark = if(it.gradeType.contains("年级")) null else it.gradeType.replace("\\n","\n")
                    val termsScoreSummary = SportsTermSummary(year,it.rank,score,remark)
                    termsScoreSummaryList.add(termsScoreSummary)
                }
                Resource.success(termsScoreSummaryList.toList())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<List<SportsTermSummary>>(null, e)
        }
        emit(resource)
    }

    fun getExamineScores(termId: Int) = flow {
        emit(Resource.loading<List<SportsScore>>())
        val resource = try {
            Api.xiaoweiApi.getExamineScores(termId).run {
                if (returnCode != "200" || data == null) {
                    throw DataRetrieveFailedException("Failed to get scores: $returnMsg")
                }
                // A null score becomes 0.0.
                Resource.success(data!!.map { it ->SportsScore(it.examName,it.actualScore,it.examUnit,it.score?:0.0,it.rank) })
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<List<SportsScore>>(null, e)
        }
        emit(resource)
    }

    fun getTermScores(userId: Int) = flow {
        emit(Resource.loading<TermScoreResult>())
        val resource = try {
            Api.xiaoweiApi.getTermScores(userId.toString(), 1, 999).run {
                if (returnCode != "200" || data == null) {
                    throw DataRetrieveFailedException("Failed to get terms: $returnMsg")
                }
                // Only the first record is used. A missing record, a missing score or the not-open
                // text gives EmptyDataException, and text that mentions evaluation gives
                // EvaluationRequiredException. Otherwise the score must parse as a number,
                // although the original string is what gets passed on.
                val termScore = data?.getOrNull(0)
                val score = termScore?.score
                if (termScore == null || score == null || score == "未开放查询") {
                    throw EmptyDataException()
                } else if (score.contains("评教")) {
                    throw EvaluationRequiredException()
                }else {
                    score.toDoubleOrNull() ?: throw DataParsingException()
                    Resource.success(TermScoreResult(termScore.id, SportsTermScore("总成绩","",score,null)))
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<TermScoreResult>(null, e)
        }
        emit(resource)
    }

    fun getTermScoresDetails(termId: Int) = flow {
        emit(Resource.loading<List<SportsTermScore>>())
        val resource = try {
            Api.xiaoweiApi.getTermScoresDetails(termId).run {
                if (returnCode != "200" || data == null) {
                    throw DataRetrieveFailedException("Failed to get scores: $returnMsg")
                }
                val list = arrayListOf<SportsTermScore>()
                // The loop starts at index 1, so the first entry is left out, and a list with zero
                // or one entry gives an empty result. A proportion that is present is parsed to
                // Double.
                for (i in 1 until data!!.size) {
                    list += data!![i].run { SportsTermScore(exam, fenshu, score, proportion?.toDouble()) }
                }
                Resource.success(list.toList())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<List<SportsTermScore>>(null, e)
        }
        emit(resource)
    }

    fun getPunchTermInfo(userId: Int) = flow {
        emit(Resource.loading<PunchTermSummary>())
        val resource = try {
            Api.xiaoweiApi.getPunchTermInfo(userId).run {
                // get(0) throws on an empty list instead of returning null, and the catch emits
                // that as an error.
                val summary = data?.get(0)
                if (returnCode != "200" || summary == null) {
                    throw DataRetrieveFailedException("Failed to get punch term: $returnMsg")
                }
                Resource.success(summary)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<PunchTermSummary>(null, e)
        }
        emit(resource)
    }

    fun getAllPunchRecords(username: String, sysTermId: Int) = flow {
        emit(Resource.loading<Pair<Int, List<SportsPunch>>>())
        val resource = try {
            // sysTermId goes to the week parameter and username goes to studentId.
            val data = XiaoweiRepository
                .getAllPunchRecordsRaw(sysTermId, username)
            Resource.success(data)
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<Pair<Int, List<SportsPunch>>>(null, e)
        }
        emit(resource)
    }

    fun getValidPunchRecords(username: String, sysTermId: Int) = flow {
        emit(Resource.loading<Pair<Int, List<SportsPunch>>>())
        val resource = try {
            // sysTermId goes to the week parameter and username goes to studentId, as in
            // getAllPunchRecords.
            val data = XiaoweiRepository
                .getValidPunchRecordsRaw(sysTermId, username)
            Resource.success(data)
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error<Pair<Int, List<SportsPunch>>>(null, e)
        }
        emit(resource)
    }
}
