// Stand-in for the ehall portal's own pages (ehall.xidian.edu.cn): opening an app (appShow) under one of the
// student's roles (asked for when there are several), the student's basic info (xsfw) and the current term, its
// week on a date and its details (jwapp wdkb), from the data file's "ehall" part: roles, student, term.
package campus

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

object EhallCore : Service {
    override val host = EhallSession.HOST

    /** The app whose page lists the student's basic info. */
    private const val STUDENT_INFO_APP = "4618295887225301"
    private const val ROLE_PROMPT = "您有如下身份可访问该服务，请选择"
    private const val TERM_PATH = "/jwapp/sys/wdkb/modules/jshkcb/"

    override fun handle(call: Call): Reply? {
        val data = call.data["ehall"]?.jsonObject ?: return null
        if (call.path == "/login") return EhallSession.login(call)
        val served = call.path in setOf("/appShow", "/appMultiGroupEntranceList") ||
            call.path == "/xsfw/sys/xszsapp/commoncall/callQuery/xsjbxxcx-MINE-QUERY.do" || call.path.startsWith(TERM_PATH)
        if (!served) return null
        EhallSession.check(call)?.let { return it }
        val session = EhallSession.session(call)!!
        val roles = data["roles"]!!.jsonArray.map { it.jsonPrimitive.content }
        return when {
            call.path == "/appShow" -> appShow(call, session, roles)
            call.path == "/appMultiGroupEntranceList" -> Reply.json(buildJsonObject {
                put("data", buildJsonObject {
                    put("groupList", buildJsonArray {
                        roles.forEachIndexed { index, role ->
                            add(buildJsonObject {
                                put("groupName", role)
                                put("targetUrl", "https://$host/appShow?appId=${call.param("appId")}&gid=$index")
                            })
                        }
                    })
                })
            }.toString())
            call.path.startsWith(TERM_PATH) -> term(call, data["term"]!!.jsonObject)
            else -> studentInfo(call, session, data["student"]!!.jsonObject)
        }
    }

    /** The app's page once it is open under a role; an app with several roles to choose from asks first. */
    private fun appShow(call: Call, session: EhallSession.Session, roles: List<String>): Reply {
        val appId = call.param("appId").orEmpty()
        if (appId.isEmpty()) return Reply.html("<html>服务大厅</html>")
        val chosen = call.param("gid")?.toIntOrNull()?.let { roles.getOrNull(it) }
        when {
            chosen != null -> session.apps[appId] = chosen
            appId !in session.apps && roles.size == 1 -> session.apps[appId] = roles.single()
            appId !in session.apps -> return Reply.html("<html>$ROLE_PROMPT：${roles.joinToString("、")}</html>")
        }
        return Reply.html("<html>应用 $appId（${session.apps[appId]}）</html>")
    }

    /** The signed-in student's own record, for an undergraduate who opened the student info app. */
    private fun studentInfo(call: Call, session: EhallSession.Session, student: JsonObject): Reply {
        if (session.apps[STUDENT_INFO_APP] != "本专科生") return Reply.html("<html>无权访问该服务</html>", 403)
        val asked = Regex("\"XSBH\"\\s*:\\s*\"(.*?)\"").find(call.param("requestParam").orEmpty())?.groupValues?.get(1)
        val own = asked == session.user && asked == student["XSBH"]!!.jsonPrimitive.content
        return Reply.json(buildJsonObject {
            put("resultCode", "00000")
            put("msg", if (own) "查询成功" else "无数据")
            put("data", if (own) JsonArray(listOf(student)) else JsonArray(emptyList()))
        }.toString())
    }

    /** dqxnxq.do (the current term), dqzc.do (the week of the term on a date), cxjcs.do (the term's details). */
    private fun term(call: Call, term: JsonObject): Reply {
        val year = term["XNDM"]!!.jsonPrimitive.content
        val semester = term["XQDM"]!!.jsonPrimitive.content
        val known = call.param("XN") == year && call.param("XQ") == semester
        val start = LocalDateTime.parse(term["XQKSRQ"]!!.jsonPrimitive.content, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        val rows = when (call.path.removePrefix(TERM_PATH)) {
            "dqxnxq.do" -> "dqxnxq" to listOf(buildJsonObject { put("XNDM", year); put("XQDM", semester) })
            "dqzc.do" -> "dqzc" to if (!known) emptyList() else {
                val date = LocalDate.parse(call.param("RQ").orEmpty(), DateTimeFormatter.ofPattern("yyyy-M-d"))
                val days = ChronoUnit.DAYS.between(start.toLocalDate(), date)
                // Before the first day of the term there is no week yet (0); after its last week the count runs on.
                listOf(buildJsonObject {
                    put("XN", year); put("XQ", semester.toInt()); put("ZC", if (days < 0) 0 else (days / 7 + 1).toInt())
                })
            }
            "cxjcs.do" -> "cxjcs" to if (!known) emptyList() else listOf(buildJsonObject {
                put("ZZC", term["ZZC"]!!.jsonPrimitive.int); put("XQKSRQ", term["XQKSRQ"]!!.jsonPrimitive.content)
            })
            else -> return Reply.html("Not Found", 404)
        }
        return Reply.json(buildJsonObject {
            put("code", 0)
            put("datas", buildJsonObject { put(rows.first, buildJsonObject { put("rows", JsonArray(rows.second)) }) })
        }.toString())
    }
}
