// Stand-in for the physics experiment system at wlsy.xidian.edu.cn (/PhyEws/, ASP.NET pages): the sign-in form with its
// view state, the course list with the teachers of each course's plan, and the student's experiments, from the data
// file's "physics" part. While closed (its "closed", or as a test sets it), every page is the "system closed" page.
// An experiment's date is either MM/dd/yyyy or "+n", n days from today.
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.WeakHashMap

object Physics : Service {
    override val host = "wlsy.xidian.edu.cn"

    /** Per server's run: the view states its pages gave out (valid in any session, as the server signs them) and
     * whether each session has signed in. */
    private class Run {
        val viewStates: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
        val signedIn: MutableMap<String, Boolean> = Collections.synchronizedMap(mutableMapOf())
    }

    private val runs = Collections.synchronizedMap(WeakHashMap<JsonObject, Run>())

    /** Per server's run, whether the system is closed, where a test has said so (else the data file's "closed"). */
    private val closed = Collections.synchronizedMap(WeakHashMap<JsonObject, Boolean>())

    fun setClosed(data: JsonObject, isClosed: Boolean) {
        closed[data] = isClosed
    }

    override fun handle(call: Call): Reply? {
        val data = call.data["physics"]?.jsonObject ?: return null
        if (!call.path.startsWith("/PhyEws/")) return null
        val run = synchronized(runs) { runs.getOrPut(call.data) { Run() } }
        val id = call.cookies["ASP.NET_SessionId"]?.takeIf { it in run.signedIn } ?: UUID.randomUUID().toString()
        if (id !in run.signedIn) run.signedIn[id] = false
        val reply = if (closed[call.data] ?: (data.text("closed") == "true")) {
            Reply.html("<html><body><p>系统已关闭</p><a href=\"http://wlsy.xidian.edu.cn/\">返回物理实验教学中心</a></body></html>")
        } else when (call.path) {
            "/PhyEws/default.aspx" -> when {
                call.method == "GET" -> page(run, "<input name=\"login1\$StuLoginID\"/>")
                // A post-back must carry a view state the server gave out.
                call.param("__VIEWSTATE") !in run.viewStates -> page(run, "<span>页面已过期</span>")
                call.param("login1\$UserRole") != "Student" || call.param("login1\$StuLoginID") != data.text("account") ||
                    call.param("login1\$StuPassword") != data.text("password") ->
                    page(run, "<span id=\"lblMsg\">用户或密码错误</span>")
                else -> {
                    run.signedIn[id] = true
                    page(run, "<span id=\"Stu\">${data.text("name")}（${data.text("account")}）</span>")
                }
            }
            "/PhyEws/student/course.aspx" -> if (run.signedIn[id] != true) Reply.redirect("http://wlsy.xidian.edu.cn/PhyEws/default.aspx") else {
                val options = data["courses"]!!.jsonArray.joinToString("") {
                    "<option value=\"${it.jsonObject.text("id")}\">${it.jsonObject.text("name")}</option>"
                }
                val course = call.param("plan1\$ExpeList")
                // The post-back of the course list shows the plan of the chosen course.
                val plan = if (call.method == "POST" && call.param("__VIEWSTATE") in run.viewStates) {
                    "<table id=\"plan1_PlanGrid\"><tr class=\"grid-header\"><td>时间</td><td>教师</td></tr>" +
                        data["plans"]!!.jsonObject[course]?.jsonArray.orEmpty().joinToString("") {
                            "<tr><td>${it.jsonObject.text("time")}</td><td><span>${it.jsonObject.text("teacher")}</span></td></tr>"
                        } + "</table>"
                } else ""
                page(run, "<select name=\"plan1\$ExpeList\">$options</select>$plan")
            }
            "/PhyEws/student/order.aspx" -> if (run.signedIn[id] != true) Reply.redirect("http://wlsy.xidian.edu.cn/PhyEws/default.aspx") else {
                val rows = data["experiments"]!!.jsonArray.mapIndexed { i, it ->
                    val exp = it.jsonObject
                    "<tr><td>${i + 1}</td><td>${exp.text("name")}</td><td>必做</td><td>${exp.text("time")}</td>" +
                        "<td>${date(exp.text("date"))}</td><td>${exp.text("place")}</td><td>已选</td><td>${exp.text("score")}</td>" +
                        "<td></td><td>${exp.text("page")}</td></tr>"
                }.joinToString("")
                Reply.html("<html><body><table id=\"Orders_ctl00\"><tr><th>序号</th><th>实验名称</th><th>类型</th><th>时间</th>" +
                    "<th>日期</th><th>地点</th><th>状态</th><th>成绩</th><th></th><th>报告页码</th></tr>$rows</table></body></html>")
            }
            else -> return null
        }
        return reply.cookie("ASP.NET_SessionId", id)
    }

    /** A form page with fresh hidden fields. */
    private fun page(run: Run, content: String): Reply {
        val viewState = UUID.randomUUID().toString().also { run.viewStates += it }
        // Every page here carries the same __VIEWSTATEGENERATOR and an __EVENTVALIDATION that is
        // only the view state reversed, and no post-back ever checks that value. ASP.NET instead
        // gives each page its own generator value, and with event validation on, as it is by
        // default, it rejects a post-back whose values the page did not render.
        return Reply.html("<html><body><form method=\"post\">" +
            "<input type=\"hidden\" name=\"__EVENTTARGET\" id=\"__EVENTTARGET\" value=\"\"/>" +
            "<input type=\"hidden\" name=\"__EVENTARGUMENT\" id=\"__EVENTARGUMENT\" value=\"\"/>" +
            "<input type=\"hidden\" name=\"__VIEWSTATE\" id=\"__VIEWSTATE\" value=\"$viewState\"/>" +
            "<input type=\"hidden\" name=\"__VIEWSTATEGENERATOR\" id=\"__VIEWSTATEGENERATOR\" value=\"CA0B0334\"/>" +
            "<input type=\"hidden\" name=\"__EVENTVALIDATION\" id=\"__EVENTVALIDATION\" value=\"${viewState.reversed()}\"/>" +
            "$content</form></body></html>")
    }

    private fun date(text: String): String = if (!text.startsWith("+")) text else
        SimpleDateFormat("MM/dd/yyyy", Locale.CHINA).format(Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, text.drop(1).toInt())
        }.time)

    private fun JsonObject.text(key: String) = get(key)?.jsonPrimitive?.content.orEmpty()
}
