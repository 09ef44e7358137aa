/*
 * Tests the free-classroom finder reached from the explore tab, with a saved login and the splash
 * off. The first test waits for the first building's list to settle, picks a date in the date
 * dialog, checks the rooms and one room's sections, then filters by keyword. The second test signs
 * in once, cuts the relay, and checks that tapping the entry only shows a toast and starts
 * nothing.
 */
package com.lorratix.myxdu.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.inputmethod.EditorInfo
import app.course.model.EmptyClassroom
import com.drake.brv.utils.models
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.fragment.ExploreFragment
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.summary.component.find
import explore.BaseExploreEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The free classrooms of a building on a date, filtered by a keyword; shut in offline mode. */
@RunWith(RobolectricTestRunner::class)
class EmptyClassroomTest : CampusTest() {
    @Before
    fun signedIn() {
        AppTestSupport.saveLogin()
        AppTestSupport.noSplash()
    }

    /** Taps the finder's entry on the explore tab, once the tab is [ready]. */
    private fun tapEntry(main: MainActivity, ready: (ExploreFragment) -> Boolean = { true }) {
        // Selecting the tab creates ExploreFragment, and each round of the wait below looks for it
        // again.
        main.viewBinding.viewNavigation.selectedItemId = R.id.navigation_explore
        val title = main.getString(R.string.empty_classroom_title)
        AppTestSupport.idleUntil {
            val explore = find(main.supportFragmentManager, ExploreFragment::class.java)?.takeIf(ready) ?: return@idleUntil false
            val at = explore.recyclerView.models.orEmpty().indexOfFirst { (it as? BaseExploreEntry)?.name == title }
            // performClick returns a Boolean, so "!= null" only checks that a holder was bound and
            // the click ran. Before that the round returns false, so the wait repeats the scroll.
            at >= 0 && explore.recyclerView.apply { scrollToPosition(at) }.findViewHolderForAdapterPosition(at)?.itemView?.performClick() != null
        }
    }

    @Test
    fun freeRoomsOfABuildingOnADateFilteredByKeyword() {
        val main = AppTestSupport.start(MainActivity::class.java)
        tapEntry(main)
        val finder = AppTestSupport.next(main) as EmptyClassroomActivity
        // Each term the finder is told of loads the first building anew, and the last load to end fills the list;
        // the date is picked once those loads have ended and the list has stayed the same for a second.
        var shown: Any? = null
        var quiet = 0
        // quiet counts consecutive rounds with the same instance that is not LOADING. Each round
        // idles the looper for 100 ms, so 10 rounds are one second of looper time.
        AppTestSupport.idleUntil {
            val now = finder.viewModel.classrooms.value
            // The comparison uses identity, so a new value with equal content still resets the
            // count.
            quiet = if (now != null && now === shown && now.status != Status.LOADING) quiet + 1 else 0
            shown = now
            finder.viewBinding.currentBuilding.text == "A楼" && quiet >= 10
        }
        fun rooms() = finder.viewBinding.recViewEmptyClassroom.models.orEmpty().map { it as EmptyClassroom }

        finder.viewBinding.currentDate.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 8, 23) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the date is confirmed, the list reloads with the building's three rooms.
        AppTestSupport.idleUntil { rooms().map { it.name } == listOf("A-101", "A-102", "A-205") }
        // sections 1-2 and 5-6 of A-101 are taken that day
        assertEquals(listOf(true, false, true, false, false), rooms()[0].schedule)

        finder.viewBinding.classroomSearchKeywords.setText("205")
        // Runs the field's editor action as the keyboard's search key would.
        finder.viewBinding.classroomSearchKeywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTestSupport.idleUntil { rooms().map { it.name } == listOf("A-205") }
    }

    @Test
    fun inOfflineModeTheFinderStaysShut() {
        // without the campus the start goes on in offline mode
        AppTestSupport.startOnceOnline()
        // Cutting the relay makes the next start's sign-in fail.
        AppTestSupport.campusReachable = false
        val main = AppTestSupport.start(MainActivity::class.java)
        // The tap waits for the tab's restricted mode, so it reaches the shut entry and not the
        // open one.
        tapEntry(main) { it.exploreState.isInRestrictedMode }
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.disabled_in_offline_mode), ShadowToast.getTextOfLatestToast())
        // The toast is all the tap does: no activity was started.
        assertNull(shadowOf(main.application).nextStartedActivity)
    }
}
