/*
 * Reaches screens that are entered from outside the usual flow. It opens a campus page in the
 * in-app browser from the login screen. It calls the app's crash handler and follows the crash
 * screen's restart. It also builds each launcher shortcut's intent into its activity. The crash
 * steps run inside withoutExit, because the handler and the restart both try to end the process.
 */
package com.lorratix.myxdu.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.summary.component.CampusTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser
import util.IntentArgsBuilder

/** The in-app browser, the crash screen and the launcher shortcuts. */
@RunWith(RobolectricTestRunner::class)
class EntryPointsTest : CampusTest() {
    @Test
    fun aPageOfTheCampusLoadsInTheBrowser() {
        // With no saved login, the start follows the launch up to the login screen.
        val login = AppTestSupport.start(LoginActivity::class.java)
        val page = "https://ids.xidian.edu.cn/personalInfo/personalMobile/index.html"
        // usePageTitle false keeps the given title in the action bar instead of the page's own.
        login.openWebView(IntentArgsBuilder.build(mapOf("target" to page, "title" to "个人中心", "usePageTitle" to false)))
        val browser = AppTestSupport.next(login) as WebViewActivity
        // The shadow WebView records the last URL it was asked to load.
        assertEquals(page, shadowOf(browser.viewBinding.webViewPublic).lastLoadedUrl)
        assertEquals("个人中心", browser.supportActionBar!!.title)
    }

    @Test
    fun aCrashOpensTheCrashScreenWhoseRestartGoesBackToTheSplash() {
        AppTestSupport.saveLogin()
        val main = AppTestSupport.start(MainActivity::class.java)
        AppTestSupport.withoutExit {
            // Calls the app's handler directly, because an uncaught exception would fail the test
            // through the handler reset installs.
            AppTestSupport.crashHandler.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        }
        // The crash screen was started before the process exit that withoutExit stopped.
        val crash = AppTestSupport.next(main) as ErrorHandlerActivity
        assertTrue(crash.viewBinding.tvStackTrace.text.contains("IllegalStateException: boom"))
        AppTestSupport.withoutExit { crash.viewBinding.restartButton.performClick() }
        assertEquals(SplashActivity::class.java.name, shadowOf(crash.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachShortcutOpensItsScreen() {
        AppTestSupport.saveLogin()
        val main = AppTestSupport.start(MainActivity::class.java)
        // The timetable card registers its shortcut once the timetable is in; the physics one is static.
        val shortcuts = main.getSystemService(ShortcutManager::class.java)
        // The dynamic shortcut only exists after the timetable is in, so the test waits for it
        // before reading the list.
        AppTestSupport.idleUntil { shortcuts.dynamicShortcuts.any { it.id == "timetable" } }
        val physics = Intent()
        val xml = main.resources.getXml(R.xml.shortcuts)
        // Builds the static shortcut's intent by hand from the xml. Every "extra" tag is put on
        // the same intent, and a later "intent" tag would overwrite the action and the class.
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            // Attributes are read in the android namespace, as they are written in the shortcuts
            // file.
            fun attr(name: String) = xml.getAttributeValue("http://schemas.android.com/apk/res/android", name)
            if (xml.eventType != XmlPullParser.START_TAG) continue
            if (xml.name == "intent") physics.setAction(attr("action")).setClassName(attr("targetPackage"), attr("targetClass"))
            if (xml.name == "extra") physics.putExtra(attr("name"), attr("value"))
        }
        // Each intent is built into an activity, which must be of the class the intent names.
        for (intent in shortcuts.dynamicShortcuts.map { it.intent!! } + physics) {
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            assertEquals(intent.component!!.className, screen.javaClass.name)
        }
    }
}
