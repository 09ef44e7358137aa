package com.lorratix.myxdu.activity

import android.content.Intent
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser
import java.security.Permission
import util.IntentArgsBuilder

/** Issue 16: the in-app browser, the crash screen and the launcher shortcut. */
@RunWith(RobolectricTestRunner::class)
class EntryPointsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun campus() {
            AppTestSupport.startServer()
        }
    }

    @Before
    fun clean() = AppTestSupport.reset()

    /** Runs [block], turning the process exit the crash library asks for into a return. */
    private fun withoutExit(block: () -> Unit) {
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: Permission) {}
        })
        try {
            block()
        } catch (e: SecurityException) {
            // the process would end here
        } finally {
            System.setSecurityManager(before)
        }
    }

    @Test
    fun aPageOfTheCampusLoadsInTheBrowser() {
        val login = AppTestSupport.start(LoginActivity::class.java)
        val page = "https://ids.xidian.edu.cn/personalInfo/personalMobile/index.html"
        login.openWebView(IntentArgsBuilder.build(mapOf("target" to page, "title" to "个人中心", "usePageTitle" to false)))
        val browser = AppTestSupport.next(login) as WebViewActivity
        assertEquals(page, shadowOf(browser.viewBinding.webViewPublic).lastLoadedUrl)
        assertEquals("个人中心", browser.supportActionBar!!.title)
    }

    @Test
    fun aCrashOpensTheCrashScreenWhoseRestartGoesBackToTheSplash() {
        AppTestSupport.saveLogin()
        val main = AppTestSupport.start(MainActivity::class.java)
        withoutExit {
            AppTestSupport.crashHandler.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        }
        val crash = AppTestSupport.next(main) as ErrorHandlerActivity
        assertTrue(crash.viewBinding.tvStackTrace.text.contains("IllegalStateException: boom"))
        withoutExit { crash.viewBinding.restartButton.performClick() }
        assertEquals(SplashActivity::class.java.name, shadowOf(crash.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun theStaticShortcutOpensThePhysicsExperiments() {
        val context = AppTestSupport.start(LoginActivity::class.java)
        val xml = context.resources.getXml(R.xml.shortcuts)
        val intent = Intent()
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType != XmlPullParser.START_TAG) continue
            fun attr(name: String) = xml.getAttributeValue("http://schemas.android.com/apk/res/android", name)
            when (xml.name) {
                "intent" -> intent.setAction(attr("action")).setClassName(attr("targetPackage"), attr("targetClass"))
                "extra" -> intent.putExtra(attr("name"), attr("value"))
            }
        }
        val screen = org.robolectric.Robolectric.buildActivity(PhysicsExperimentActivity::class.java, intent).setup().get()
        assertEquals("shortcut", screen.intent.getStringExtra("from"))
    }
}
