/*
 * Robolectric tests of the explore tab, run from a signed-in start with the splash skipped. Each
 * test calls openExplore, then reads the grid through shown() and acts on rows that row() finds
 * again by the same strings. shown() flattens the recycler's models into one string per row and
 * marks group titles with "# ", so tests can check both order and grouping. The main and explore
 * fields are lateinit and are set only in openExplore, so that call must come before shown, row or
 * dialog. Every wait goes through AppTestSupport.idleUntil, which polls until the asynchronous UI
 * reaches the state the test needs.
 */
package com.lorratix.myxdu.fragment

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.AccountBindingActivity
import com.lorratix.myxdu.activity.ExploreHiddenItemsActivity
import com.lorratix.myxdu.activity.ExploreHiddenItemsBinder
import com.lorratix.myxdu.activity.MainActivity
import com.lorratix.myxdu.activity.SportsActivity
import com.lorratix.myxdu.activity.WebViewActivity
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.databinding.ItemAccountBindBinding
import com.lorratix.myxdu.explore.base.ExploreGroupFragment
import com.lorratix.myxdu.repository.ExploreRepository
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.widget.MessageDialog
import explore.BaseExploreEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The explore tab: built-in and served entries, an entry's gate, hiding and unhiding an entry. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest : CampusTest() {
    @Before
    fun signedIn() {
        AppTestSupport.saveLogin()
        AppTestSupport.noSplash()
        // The loaded flag lives on a shared object beyond one test, so each test resets it and
        // starts with the repository not yet loaded.
        ExploreRepository.loaded = false
    }

    private lateinit var main: MainActivity
    private lateinit var explore: ExploreFragment

    /** From the start to the explore tab, once [entry] shows. */
    private fun openExplore(entry: String = "校园地图") {
        main = AppTestSupport.start(MainActivity::class.java)
        // Selecting the navigation item switches the tab, but the fragment is attached later, so
        // the next line waits until it is visible.
        main.viewBinding.viewNavigation.selectedItemId = R.id.navigation_explore
        AppTestSupport.idleUntil { main.supportFragmentManager.fragments.any { it is ExploreFragment && it.isVisible } }
        // single() throws if more or fewer than one ExploreFragment is attached.
        explore = main.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        // Served entries arrive after the built-in ones, so the wait is on a named entry and not
        // on the grid being non-empty.
        AppTestSupport.idleUntil { entry in shown() }
    }

    /** The grid's rows, in order: group titles and entry names (the footer follows them). */
    private fun shown() = explore.recyclerView.models.orEmpty().map {
        // Only the inner ExploreGroup type counts as a title; any other model is cast to
        // BaseExploreEntry, so a model of a third type would throw here.
        when (it) {
            is ExploreGroupFragment<*>.ExploreGroup -> "# " + it.name
            else -> (it as BaseExploreEntry).name
        }
    }

    /** The view showing row [name] (or the footer), scrolled into view. */
    private fun row(name: String?): View {
        // The footer comes after every model, so a null name maps to the model count; with 12 rows
        // the footer is position 12. A name that is not shown gives -1, and then no holder is ever
        // found.
        val position = if (name == null) shown().size else shown().indexOf(name)
        // RecyclerView binds holders only near the visible range, so the row is scrolled to before
        // its holder is looked up.
        explore.recyclerView.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        AppTestSupport.idleUntil { explore.recyclerView.findViewHolderForAdapterPosition(position).also { holder = it } != null }
        return holder!!.itemView
    }

    /** The dialog on the main screen that [matches]. */
    private fun dialog(matches: (MessageDialog) -> Boolean): MessageDialog {
        var dialog: MessageDialog? = null
        AppTestSupport.idleUntil {
            // Takes the first attached MessageDialog that passes the predicate; the wait ends only
            // once its inner Dialog exists, which means it has been shown.
            dialog = main.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull(matches)
            dialog?.dialog != null
        }
        return dialog!!
    }

    @Test
    fun theTabShowsTheBuiltInEntriesAndTheServedOnesByGroup() {
        openExplore()
        val rows = shown()
        val study = main.getString(R.string.study)
        val links = main.getString(R.string.section_links)
        // The group titles must appear exactly in this order, with no other titles.
        assertEquals(listOf("# $study", "# ${main.getString(R.string.life)}", "# $links"), rows.filter { it.startsWith("#") })
        val sports = main.getString(R.string.sports_title)
        // The sports entry must sit between the study and links titles, which puts it in the study
        // or life group.
        assertTrue(rows.indexOf(sports) in rows.indexOf("# $study")..rows.indexOf("# $links"))
        // The served entry must be the first row under the links title.
        assertEquals(rows.indexOf("# $links") + 1, rows.indexOf("校园地图"))
        assertTrue(rows.indexOf("校历") < rows.indexOf("# ${main.getString(R.string.life)}"))
        // a served entry opens its page in the web view
        row("校园地图").performClick()
        // peek leaves the intent queued for the next line, which takes it off the queue.
        AppTestSupport.idleUntil { shadowOf(main.application).peekNextStartedActivity() != null }
        val web = shadowOf(main.application).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The target arrives URL-encoded inside the uri extra, not as the extra itself.
        assertTrue(web.getStringExtra("uri")!!.contains("target=https%3A%2F%2Fapp.example%2Fmap"))
    }

    @Test
    fun theSportsEntryRefusesUntilItsAccountIsBoundThenOpens() {
        openExplore()
        val sports = main.getString(R.string.sports_title)
        row(sports).performClick()
        // Clicking before any account is bound must show this dialog, and the next line checks
        // that nothing was started.
        val refusal = dialog { it.title == main.getString(R.string.sports_missing_info) }
        assertNull(shadowOf(main.application).nextStartedActivity)
        refusal.dismiss()

        // Me -> bind: the sports row takes an id and a password, saved from the menu
        main.viewBinding.viewNavigation.selectedItemId = R.id.navigation_me
        AppTestSupport.idleUntil { main.supportFragmentManager.fragments.any { it is MeFragment && it.isVisible } }
        val me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
        me.viewBinding.layoutBind.performClick()
        // AppTestSupport.next returns the activity that main started from the click above.
        val binding = AppTestSupport.next(main) as AccountBindingActivity
        var first: ItemAccountBindBinding? = null
        // Position 0 of the binding list is the sports row. The loop waits until its holder is
        // bound before the fields are typed into.
        AppTestSupport.idleUntil {
            binding.viewBinding.recViewAccountInfo.findViewHolderForAdapterPosition(0)
                ?.let { first = ItemAccountBindBinding.bind(it.itemView) } != null
        }
        first!!.username.setText("21009100001")
        first!!.password.setText("pe-2021")
        shadowOf(binding).clickMenuItem(R.id.action_save_account_info)
        // Saving from the menu finishes the binding screen.
        assertTrue(binding.isFinishing)

        main.viewBinding.viewNavigation.selectedItemId = R.id.navigation_explore
        // row() recomputes the position from the current grid, so going back to the tab is enough
        // before the click.
        row(sports).performClick()
        AppTestSupport.idleUntil { shadowOf(main.application).peekNextStartedActivity() != null }
        assertEquals(SportsActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun aHiddenEntryLeavesTheGridAndComesBackFromTheHiddenItemsScreen() {
        openExplore()
        row("校园地图").performLongClick()
        // The message embeds the entry's name through a format string, which is how this dialog is
        // told apart from other dialogs.
        val confirm = dialog { it.message == main.getString(R.string.msg_hide_entry, "校园地图") }
        confirm.dialog!!.findViewById<Button>(R.id.positive_button).performClick()
        AppTestSupport.idleUntil { "校园地图" !in shown() }
        // Hiding writes exactly one record, holding the entry's name, to the hidden items table.
        assertEquals(listOf("校园地图"), runBlocking { MyXdu.database.hiddenExploreItemDao().getAllItems() }.map { it.name })

        // the footer's settings icon opens the hidden items; swiping one away shows it again
        row(null).findViewById<View>(R.id.item_settings).performClick()
        val hidden = AppTestSupport.next(main) as ExploreHiddenItemsActivity
        var holder: RecyclerView.ViewHolder? = null
        AppTestSupport.idleUntil {
            hidden.viewBinding.recViewHiddenItems.findViewHolderForAdapterPosition(0).also { holder = it } != null
        }
        // The binder's onSwiped is called directly with a left swipe, in place of a touch gesture.
        ExploreHiddenItemsBinder(hidden).onSwiped(holder!!, ItemTouchHelper.LEFT)
        // The list going EMPTY shows that the only hidden item was removed.
        AppTestSupport.idleUntil { hidden.viewBinding.stateLayout.status == com.drake.statelayout.Status.EMPTY }
        hidden.onBackPressed()
        // Hands main a RESULT_OK for the intent that opened the hidden items screen; the grid then
        // shows the entry again.
        shadowOf(main).receiveResult(hidden.intent, Activity.RESULT_OK, null)
        AppTestSupport.idleUntil { "校园地图" in shown() }
        // Unhiding also removes the record, so the table ends empty.
        assertFalse(runBlocking { MyXdu.database.hiddenExploreItemDao().getAllItems() }.any())
    }
    @Test
    fun offlineTheScoreEntryRefusesWithATip() {
        // a start with the campus first, then one without it (the offline mode works on what was kept)
        AppTestSupport.startOnceOnline()
        // The second start runs with the campus unreachable.
        AppTestSupport.campusReachable = false
        val score = MyXdu.context.getString(R.string.score_title)
        // This start waits for the score entry instead of the default served entry.
        openExplore(score)
        row(score).performClick()
        AppTestSupport.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.disabled_in_offline_mode), ShadowToast.getTextOfLatestToast())
        // The tip toast replaces navigation: no activity is started.
        assertNull(shadowOf(main.application).nextStartedActivity)
    }
}
