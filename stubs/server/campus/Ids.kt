// Stand-in for the unified sign-in service (ids.xidian.edu.cn), a plain one rather than a CAS: the login page with
// its hidden fields and password salt, the captcha image and check, the password check against the data file's
// "ids" account (decrypting what the app's PasswordEncoder made with the page's salt), the signed-in cookie, the
// account's flags (phone binding required, inactive), the service tickets other hosts' sign-ins use, and logout.
package campus

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

object Ids : Service {
    override val host = "ids.xidian.edu.cn"

    /**
     * The state of one server's run: each login form's password salt by the form's execution value (a CAS's flow
     * state travels with the form), captchas by session, what the captcha check last told each session, signed-in
     * cookies, tickets, failed logins.
     */
    class Run {
        internal val salts = Collections.synchronizedMap(HashMap<String, String>())
        internal val captchas = Collections.synchronizedMap(HashMap<String, String>())
        internal val captchaNeeded = Collections.synchronizedMap(HashMap<String, Boolean>())
        internal val signedIn = Collections.synchronizedMap(HashMap<String, String>())
        internal val tickets = Collections.synchronizedMap(HashMap<String, Pair<String, String>>())
        internal val failures = Collections.synchronizedMap(HashMap<String, Int>())

        /** The text of the captcha image last served, for a test to type it as a user reads it. */
        @Volatile var lastCaptcha: String? = null
            internal set
    }

    private val runs = Collections.synchronizedMap(WeakHashMap<JsonObject, Run>())

    /** The state of the run serving [data]. */
    fun run(data: JsonObject): Run = runs.getOrPut(data) { Run() }

    override fun handle(call: Call): Reply? {
        val account = call.data["ids"]?.jsonObject ?: return null
        val run = run(call.data)
        val user = call.cookies["CASTGC"]?.let { run.signedIn[it] }
        return when (call.path) {
            "/authserver/login" -> when {
                call.method == "POST" -> login(call, account, run)
                user != null -> signedIn(run, user, account, call.param("service"))
                else -> loginPage(call, run, null)
            }
            "/authserver/checkNeedCaptcha.htl" -> {
                val known = call.param("username") == account.text("username")
                val need = known && run.failures.getOrDefault(account.text("username"), 0) > 0
                // The session's login screen is held to the answer it was given.
                val id = call.cookies["JSESSIONID"] ?: UUID.randomUUID().toString()
                run.captchaNeeded[id] = need
                Reply.json("{\"isNeed\":$need,\"isNeedActive\":${known && account.flag("inactive")}}")
                    .cookie("JSESSIONID", id, "/authserver")
            }
            "/authserver/getCaptcha.htl" -> captcha(call, run)
            "/authserver/serviceValidate" -> {
                // Service tickets here stay valid until used, unlike a CAS server, which also
                // rejects a service ticket once its short lifetime has passed.
                val ticket = run.tickets.remove(call.param("ticket").orEmpty())
                if (ticket == null || ticket.second != call.param("service")) {
                    // A wrong ticket and a ticket issued for another service both give
                    // INVALID_TICKET with no message text. A CAS server reports the second case as
                    // INVALID_SERVICE and puts a description inside the failure element.
                    Reply.html("<cas:serviceResponse><cas:authenticationFailure code=\"INVALID_TICKET\"/></cas:serviceResponse>")
                } else {
                    Reply.html(
                        "<cas:serviceResponse><cas:authenticationSuccess><cas:user>${ticket.first}</cas:user>" +
                            "</cas:authenticationSuccess></cas:serviceResponse>"
                    )
                }
            }
            "/authserver/improveInfo" -> Reply.html("<html><body>请绑定手机号</body></html>")
            "/personalInfo/personalMobile/index.html" ->
                if (user == null) Reply.redirect("https://ids.xidian.edu.cn/authserver/login")
                else Reply.html("<html><body>个人中心 ${account.text("name")}</body></html>")
            "/personalInfo/logout" -> {
                call.cookies["CASTGC"]?.let { run.signedIn.remove(it) }
                Reply.html("<html><body>已退出</body></html>").header("Set-Cookie", "CASTGC=; Path=/; Max-Age=0")
            }
            else -> null
        }
    }

    /** Where a signed-in visit goes: the binding page while the phone is unbound, else the service or the centre. */
    private fun signedIn(run: Run, user: String, account: JsonObject, service: String?): Reply = when {
        account.flag("phoneBinding") -> Reply.redirect("https://ids.xidian.edu.cn/authserver/improveInfo")
        service != null -> {
            val ticket = "ST-" + UUID.randomUUID()
            run.tickets[ticket] = user to service
            Reply.redirect(service + (if ('?' in service) "&" else "?") + "ticket=$ticket")
        }
        else -> Reply.redirect("https://ids.xidian.edu.cn/personalInfo/personalMobile/index.html")
    }

    /** A new login form, in the session the cookie names (a new one without it). */
    private fun loginPage(call: Call, run: Run, error: String?, status: Int = 200): Reply {
        val id = call.cookies["JSESSIONID"] ?: UUID.randomUUID().toString()
        val execution = UUID.randomUUID().toString()
        val salt = random(16).also { run.salts[execution] = it }
        val service = call.param("service")?.let { "?service=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        return Reply.html(
            """<html><body><div id="pwdLoginDiv"><form id="loginFromId" method="post" action="/authserver/login$service">
<input type="text" id="username" name="username"/><input type="password" id="password" name="password"/>
<input type="text" id="captcha" name="captcha"/><span id="showErrorTip">${error.orEmpty()}</span>
<input type="hidden" name="_eventId" value="submit"/><input type="hidden" name="cllt" value="userNameLogin"/>
<input type="hidden" name="dllt" value="generalLogin"/><input type="hidden" name="lt" value=""/>
<input type="hidden" name="execution" value="$execution"/>
<input type="hidden" id="pwdEncryptSalt" value="$salt"/></form></div></body></html>""",
            status
        ).cookie("JSESSIONID", id, "/authserver")
    }

    private fun login(call: Call, account: JsonObject, run: Run): Reply {
        // each form is good for one try
        val salt = run.salts.remove(call.param("execution").orEmpty()) ?: return loginPage(call, run, "页面已过期，请刷新")
        val username = call.param("username").orEmpty()
        val failures = run.failures.getOrDefault(username, 0)
        // A session the check told to show the captcha must type it; each image is good for one try.
        val captcha = call.cookies["JSESSIONID"]?.let { run.captchas.remove(it) }
        val needed = call.cookies["JSESSIONID"]?.let { run.captchaNeeded[it] } == true
        if (needed && (captcha == null || !captcha.equals(call.param("captcha"), ignoreCase = true))) return loginPage(call, run, "验证码错误")
        if (username != account.text("username") || decrypt(call.param("password").orEmpty(), salt) != account.text("password")) {
            run.failures[username] = failures + 1
            return loginPage(call, run, "您提供的用户名或者密码有误", 401)
        }
        if (account.flag("inactive")) return loginPage(call, run, "账号未激活", 401)
        run.failures.remove(username)
        val tgt = "TGT-" + UUID.randomUUID()
        run.signedIn[tgt] = username
        return signedIn(run, username, account, call.param("service")).cookie("CASTGC", tgt)
    }

    /** A new captcha image for the session (starting one when there is none). */
    private fun captcha(call: Call, run: Run): Reply {
        val id = call.cookies["JSESSIONID"] ?: UUID.randomUUID().toString()
        val text = random(4)
        run.captchas[id] = text
        run.lastCaptcha = text
        return Reply.bytes(png(text), "image/png").cookie("JSESSIONID", id, "/authserver")
    }

    /** A captcha image showing [text]. */
    internal fun png(text: String): ByteArray {
        val image = BufferedImage(90, 34, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, 90, 34)
            color = Color.DARK_GRAY
            font = Font(Font.MONOSPACED, Font.BOLD, 24)
            drawString(text, 10, 26)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** The password the app encoded: AES-CBC under the salt; the unknown IV only spoils the 64 random characters before it. */
    private fun decrypt(encoded: String, salt: String): String? = runCatching {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(salt.toByteArray(), "AES"), IvParameterSpec(ByteArray(16)))
        cipher.doFinal(Base64.getDecoder().decode(encoded)).let { String(it, 64, it.size - 64, Charsets.UTF_8) }
    }.getOrNull()

    private fun random(length: Int) = (1..length).map { "ABCDEFGHJKMNPQRSTWXYZabcdefhijkmnprstwxyz2345678".random() }.joinToString("")

    private fun JsonObject.text(key: String) = get(key)!!.jsonPrimitive.content
    private fun JsonObject.flag(key: String) = get(key)?.jsonPrimitive?.booleanOrNull == true
}
