/*
 * Follows the app's start-up paths through AppTestSupport.start. With no saved login it ends on
 * the login screen; with one it reaches MainActivity. There each bottom tab is opened in turn, and
 * the double back press that leaves the app is checked.
 */
package com.lorratix.myxdu.activity

import androidx.core.view.isVisible
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.fragment.ExploreFragment
import com.lorratix.myxdu.fragment.MeFragment
import com.lorratix.myxdu.fragment.SummaryFragment
import com.lorratix.myxdu.summary.component.CampusTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The start, from the launcher to the login screen or the main screen and its tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest : CampusTest() {
    @Test
    fun freshInstallGoesFromTheSplashToTheLoginScreen() {
        val login = AppTestSupport.start(LoginActivity::class.java)
        assertTrue(login.viewBinding.login.isShown)
    }

    @Test
    fun savedLoginWithoutTheCampusGoesOfflineToMainWhereEachTabOpens() {
        AppTestSupport.saveLogin()
        // A start with the campus first, as the app was used before (its home tab keeps what it loaded).
        AppTestSupport.startOnceOnline()
        // The campus is cut off only after one online start, so this start runs offline on what
        // the earlier one kept.
        AppTestSupport.campusReachable = false
        val main = AppTestSupport.start(MainActivity::class.java)
        val tabs = mapOf(
            R.id.navigation_summary to SummaryFragment::class.java,
            R.id.navigation_explore to ExploreFragment::class.java,
            R.id.navigation_me to MeFragment::class.java,
        )
        for ((item, tab) in tabs) {
            main.viewBinding.viewNavigation.selectedItemId = item
            // A tab counts as open once a fragment of its class is attached and visible.
            AppTestSupport.idleUntil { main.supportFragmentManager.fragments.any { tab.isInstance(it) && it.isVisible } }
        }
    }

    @Test
    fun backOnceShowsTheHintAndTwiceLeaves() {
        AppTestSupport.saveLogin()
        val main = AppTestSupport.start(MainActivity::class.java)
        main.onBackPressed()
        assertEquals(main.getString(R.string.press_again), ShadowToast.getTextOfLatestToast())
        // The first back press only shows the press-again toast and the activity stays; the
        // second, right after it, finishes the activity.
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
