package com.lorratix.myxdu.repository

import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.InvalidJsonException
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.course.model.EmptyClassroom
import app.course.model.Course
import app.course.model.Exam2
import app.course.model.RearrangedCourse
import app.course.model.UnscheduledCourse
import com.lorratix.myxdu.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Calendar

object EhallRepository {

    suspend fun getAllClassroomsInternal(
        buildingCode: String,
        year: String,
        currentWeek: Int? = null,
        dayOfWeek: Int? = null,
        roomName: String?,
    ): List<EmptyClassroom> {
        val res = mutableListOf<EmptyClassroom>()

        // Without an explicit week, the current term must already be stored, otherwise the
        // non-null assertion throws.
        val weekToFind = currentWeek
            ?: MyXdu.database.termDao().getCurrentTermFlow()!!.currentWeek

        // Calendar counts Sunday as 1, so it maps to 7 and other days shift down by one, giving
        // Monday 1 to Saturday 6.
        val dayOfWeekForQuery = dayOfWeek ?: run {
            val now = Calendar.getInstance()
            when (val nowDayOfWeek = now.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> 7
                else -> nowDayOfWeek - 1
            }
        }

        // With a room name, the filter adds a nested group matching either room code or room name
        // containing the text.
        val queryFilter = if (roomName == null) {
            "[{\"name\":\"JXLDM\",\"caption\":\"教学楼代码\",\"builder\":\"equal\",\"linkOpt\":\"AND\",\"value\":\"$buildingCode\"}]"
        } else {
            "[{\"name\":\"JXLDM\",\"caption\":\"教学楼代码\",\"builder\":\"equal\",\"linkOpt\":\"AND\",\"value\":\"$buildingCode\"}," +
                    "[{\"name\":\"JASDM\",\"caption\":\"教室代码\",\"builder\":\"include\",\"linkOpt\":\"AND\",\"value\":\"$roomName\"}," +
                    "{\"name\":\"JASMC\",\"caption\":\"教室名称\",\"builder\":\"include\",\"linkOpt\":\"OR\",\"value\":\"$roomName\"}]]"
        }

        val homePageJson = Api.ehallEmptyClassroomApi.queryTeachingProgress(
            year,
            weekToFind.toString(),
            dayOfWeekForQuery.toString(),
            queryFilter,
            "+LC,+JASMC"
        )

        // The body is checked to start like JSON and to parse before use, so a non-JSON reply
        // raises InvalidJsonException carrying the raw body.
        val isValidJson = try {
            if (homePageJson.startsWith("{") || homePageJson.startsWith("[")) {
                Json.parseToJsonElement(homePageJson)
                true
            } else {
                false
            }
        } catch (e: SerializationException) {
            false
        }
        if (!isValidJson) {
            throw InvalidJsonException(homePageJson)
        }
        val jsonObject = Json.parseToJsonElement(homePageJson).jsonObject
        val targetObject = jsonObject["datas"]!!.jsonObject["cxjsqk"]!!.jsonObject
        val rows = targetObject["rows"]!!.jsonArray

        // Each row yields five flags, one per pair of periods JC1/JC2 through JC9/JC10; a missing
        // period counts as not occupied.
        for (row in rows) {
            val buildingInfo = row.jsonObject
            val roomName = buildingInfo["JASMC"]!!.jsonPrimitive.content

            // 课程占用标志：以“1”开头表示非空
            val notEmptyStateList = mutableListOf<Boolean>()

            // 每两节合为一组，任一节非空即记为非空
            for (i in 1..9 step 2) {
                // Despite the field name, each flag is true when the pair is occupied.
                val notEmpty = buildingInfo["JC$i"]?.jsonPrimitive?.contentOrNull?.let {
                    it.startsWith("1")
                            || buildingInfo["JC${i + 1}"]?.jsonPrimitive?.contentOrNull?.startsWith("1") == true
                } == true
                notEmptyStateList.add(notEmpty)
            }

            res.add(
                EmptyClassroom(
                    name = roomName,
                    schedule = notEmptyStateList
                )
            )
        }
        return res.toList()
    }

    /**
     * The student's info: the cached `user` row, refreshed from ehall unless offline or fresher
     * than a week. The student id is both the user id and the student number.
     */
    fun getStudentInfoFlow(username: String, offline: Boolean) = flow {
        loadStudentInfo(username, offline, username, username)
    }

    /**
     * The current term and week: from ehall unless offline with a stored term, then kept in the
     * `term` table.
     */
    fun getTermSummary(offline: Boolean) = flow {
        emitTermSummary(offline)
    }

    // Timetable, custom courses, unscheduled and rearranged courses, exams: the flows' bodies are
    // the top-level blocks beside this file.

    /** The term's timetable: the stored courses, then (unless offline) the ones fetched anew. */
    fun getTimetable(year: String, term: Int, offline: Boolean = true): Flow<Resource<List<Course>>> =
        flow { TimetableNetworkBoundBlock(year, term, offline, year, term)(this) }

    fun addCustomCourse(course: Course): Flow<Resource<Unit>> = flow { addCustomCourseFlow(course) }

    fun editCustomCourse(course: Course): Flow<Resource<Unit>> = editCustomCourseLocalBound(course)

    fun deleteCustomCourse(course: Course): Flow<Resource<Unit>> = flow { deleteCustomCourseFlow(course) }

    fun getUnscheduledCourses(year: String, term: Int, offline: Boolean): Flow<Resource<List<UnscheduledCourse>>> =
        flow { syncUnscheduledCourses(year, term, offline, year, term) }

    fun getRearrangedCourses(year: String, term: Int, offline: Boolean): Flow<Resource<List<RearrangedCourse>>> =
        com.lorratix.myxdu.repository.getRearrangedCourses(year, term, offline)

    /** The exams of the term ("startYear-endYear-term"), grouped for the exam screen. */
    fun getExams(yearTerm: String, offline: Boolean): Flow<Resource<Exam2?>> =
        flow { collectExams(yearTerm, offline, yearTerm) }
    // Scores: the term's scores, the term list, a course's score components, rank, statistics and
    // distribution (bodies in GetScoresFlow, GetAllTermsNetwork, Score*Collector and Score*Flow).

    fun getScores(term: String) = flow { emitScores(term) }

    fun getAllTerms() = getAllTermsNetwork()

    /** Without the score texts the course carries, only the weights of the components are shown. */
    fun getScoreComponentsForFirstTerm(classId: String, scoreComponentDetails: List<String>?) =
        flow { collectScoreComponentsForFirstTerm(classId, scoreComponentDetails.orEmpty()) }

    fun getScoreDetails(classId: String, username: String, term: String) =
        flow { collectScoreDetails(classId, username, term) }

    fun getScoreRank(studentId: String, classId: String, term: String, courseId: String?, scopeId: String) =
        com.lorratix.myxdu.repository.getScoreRank(studentId, classId, term, courseId, scopeId)

    fun getScoreStatistics(classId: String, term: String, courseId: String?, scopeId: String) =
        com.lorratix.myxdu.repository.getScoreStatistics(classId, term, courseId, scopeId)

    fun getScoreDistribution(classId: String, term: String, courseId: String?, scopeId: String) =
        com.lorratix.myxdu.repository.getScoreDistribution(classId, term, courseId, scopeId)

    // Empty classrooms: the buildings, a building's rooms, and its rooms on a date (bodies in
    // GetAllBuildingNetwork, GetAllClassroomsNetwork and WeekThenClassrooms).

    fun getAllBuilding() = getAllBuildingNetwork()

    fun getAllClassrooms(building: String, yearTerm: String, week: Int?, weekday: Int?, keywords: String?) =
        getAllClassroomsNetwork(building, yearTerm, week, weekday, keywords)

    fun getWeekThenClassrooms(building: String, date: String, keywords: String?) =
        flow { emitWeekThenClassrooms(building, date, keywords) }
}
