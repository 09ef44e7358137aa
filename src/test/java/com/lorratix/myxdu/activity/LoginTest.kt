/*
 * Drives the login screen against the local ids server. Empty fields are refused with a toast,
 * each naming the first missing field. A wrong password keeps the screen open, and the next start
 * then needs the captcha the server issued. A wrong then right password on the same screen lands
 * on MainActivity. Logging out from the me tab returns to an empty login screen that later starts
 * also open. Each successful path is checked by what next or start reaches.
 */
package com.lorratix.myxdu.activity

import android.view.View
import androidx.core.view.isVisible
import campus.Ids
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.fragment.MeFragment
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.widget.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Signing in to ids on the login screen, the saved login the next start uses, and logging out. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : CampusTest() {
    /**
     * Fills both fields and taps login, as a user would.
     */
    private fun LoginActivity.submit(id: String, password: String) {
        viewBinding.studentId.setText(id)
        viewBinding.password.setText(password)
        viewBinding.login.performClick()
    }

    @Test
    fun anEmptyFieldIsRefused() {
        val login = AppTestSupport.start(LoginActivity::class.java)
        // With both fields empty, the username is checked first.
        login.submit("", "")
        assertEquals(login.getString(R.string.empty_username), ShadowToast.getTextOfLatestToast())
        login.submit(AppTestSupport.studentId, "")
        assertEquals(login.getString(R.string.empty_password), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongPasswordStaysThenTheRightOneWithTheCaptchaLandsOnMainAndTheNextStartSkipsLogin() {
        // var, because a fresh login screen is started for the attempt with the captcha.
        var login = AppTestSupport.start(LoginActivity::class.java)
        login.submit(AppTestSupport.studentId, "not-the-password")
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.invalid_credentials) }
        // A refused password leaves the screen open.
        assertFalse(login.isFinishing)

        // After a failed password ids asks for the captcha.
        val ids = Ids.run(AppTestSupport.server.data)
        login = AppTestSupport.start(LoginActivity::class.java)
        // Cleared so that the wait below sees the captcha issued for this attempt, not an older
        // one.
        ids.lastCaptcha = null
        login.submit(AppTestSupport.studentId, AppTestSupport.password)
        // Waits for both the captcha field on screen and the captcha the server issued.
        AppTestSupport.idleUntil { login.viewBinding.verificationGroup.isVisible && ids.lastCaptcha != null }
        login.viewBinding.captcha.setText(ids.lastCaptcha)
        login.viewBinding.login.performClick()
        // The cast fails if the login starts anything other than MainActivity.
        AppTestSupport.next(login) as MainActivity

        // Reaching MainActivity from a new start shows the login was saved. Had the login screen
        // come up, next would wait on it and time out.
        AppTestSupport.start(MainActivity::class.java)
    }

    @Test
    fun theRightPasswordRetriedOnTheSameScreenLandsOnMain() {
        val login = AppTestSupport.start(LoginActivity::class.java)
        login.submit(AppTestSupport.studentId, "not-the-password")
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.invalid_credentials) }
        // The second submit on the same screen fills in no captcha.
        login.submit(AppTestSupport.studentId, AppTestSupport.password)
        AppTestSupport.next(login) as MainActivity
    }

    @Test
    fun loggingOutOnTheMeTabReturnsToTheLoginScreen() {
        AppTestSupport.saveLogin()
        val main = AppTestSupport.start(MainActivity::class.java)
        main.viewBinding.viewNavigation.selectedItemId = R.id.navigation_me
        var me: MeFragment? = null
        // Waits until the me tab's fragment is visible and keeps it.
        AppTestSupport.idleUntil { main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().firstOrNull()?.also { me = it }?.isVisible == true }
        me!!.viewBinding.layoutExit.performClick()
        var confirm: MessageDialog? = null
        // The confirmation is a MessageDialog among the activity's fragments.
        AppTestSupport.idleUntil { main.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull()?.also { confirm = it } != null }
        confirm!!.dialog!!.findViewById<View>(R.id.positive_button).performClick()
        val login = AppTestSupport.next(main) as LoginActivity
        // Waits for userInfo to finish loading, so the field below holds its final value.
        AppTestSupport.idleUntil { login.viewModel.userInfo.value.let { it != null && it.status != Status.LOADING } }
        // After logout no student id is filled in.
        assertEquals("", login.viewBinding.studentId.text.toString())
        // the next start opens the login screen, not the main one
        assertEquals(LoginActivity::class.java, AppTestSupport.next(AppTestSupport.start(SplashActivity::class.java)).javaClass)
    }
}
