/*
 * Drives the home tab under Robolectric. home() starts MainActivity and waits until the card
 * container has children. From there the tests check the week and student cards, hide or move
 * cards on the manage screen, and follow the notice and quote cards. Expected values are read from
 * the JSON in AppTestSupport.server.data rather than written out. Before each test the
 * card_component_info preferences are cleared, so none of its entries carry over from an earlier
 * test. manage() saves a change, and calling home() again afterwards shows what a fresh start
 * reads back.
 */
package com.lorratix.myxdu.fragment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.MainActivity
import com.lorratix.myxdu.activity.WebViewActivity
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.summary.base.manage.SummaryCardComponentManageActivity
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.summary.component.notice.NoticeComponent
import com.lorratix.myxdu.summary.component.notice.details.NoticeDetailsContainerFragment
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import watermark.WaterMarkHolder
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** The home tab, its week, student, cards (managed), notices and quote. */
@RunWith(RobolectricTestRunner::class)
class SummaryTest : CampusTest() {
    /**
     * Getters, so every read goes to the current server data and the current application.
     */
    private val data get() = AppTestSupport.server.data
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        // commit() writes at once, before any activity is started to read the file.
        context.getSharedPreferences("card_component_info", 0).edit().clear().commit()
        AppTestSupport.saveLogin()
        AppTestSupport.noSplash()
    }

    /** Starts the app (again) and waits for the home tab's cards. */
    private fun home(): SummaryFragment {
        // Every call launches a new MainActivity, which is how the tests look at the tab again
        // after a change.
        val main = AppTestSupport.start(MainActivity::class.java)
        var summary: SummaryFragment? = null
        AppTestSupport.idleUntil {
            summary = main.supportFragmentManager.fragments.filterIsInstance<SummaryFragment>().firstOrNull()
            // The wait ends only once the first SummaryFragment's container holds at least one
            // card view.
            summary?.view?.findViewById<FlexboxLayout>(R.id.card_component_container)?.childCount?.let { it > 0 } == true
        }
        return summary!!
    }

    /**
     * Cards are identified by view tag in on-screen order, e.g. "ExamComponent"; the move test
     * depends on that order.
     */
    private fun cards(summary: SummaryFragment) =
        summary.requireView().findViewById<FlexboxLayout>(R.id.card_component_container).children.map { it.tag }.toList()

    /**
     * The cast holds only for cards whose fragment's root view is itself a TextView, such as the
     * week and quote cards.
     */
    private fun text(summary: SummaryFragment, tag: String) =
        summary.childFragmentManager.findFragmentByTag(tag)!!.requireView() as TextView

    /** Opens the card manage screen from the home tab, does [change] there and saves. */
    private fun manage(summary: SummaryFragment, change: SummaryCardComponentManageActivity.() -> Unit) {
        summary.requireView().findViewById<View>(R.id.item_settings).performClick()
        val manage = AppTestSupport.next(summary.requireActivity()) as SummaryCardComponentManageActivity
        // change runs with the manage activity as receiver, so it can reach viewBinding directly.
        manage.change()
        // Saving through the menu item is what keeps the change. Waiting for isFinishing makes
        // sure the screen has closed before the next home() reads the result.
        shadowOf(manage).clickMenuItem(R.id.action_save_card_component_info)
        AppTestSupport.idleUntil { manage.isFinishing }
    }

    private fun RecyclerView.row(name: String): View {
        // Only laid-out children are searched, so the row must be on screen; the wait covers a
        // list that is still filling.
        AppTestSupport.idleUntil { children.any { it.findViewById<TextView>(R.id.component_name).text == name } }
        return children.first { it.findViewById<TextView>(R.id.component_name).text == name }
    }

    /**
     * Builds the week card's text: a week in 1..total gives part 1, the number, then part 2, e.g.
     * week 3 of 18. Week 0 or week 19 gives the vacation text instead.
     */
    private fun expectedWeek(week: Long, total: Int) =
        if (week in 1..total) context.getString(R.string.week_part_1) + week + context.getString(R.string.week_part_2)
        else context.getString(R.string.on_vacation)

    @Test
    fun homeShowsTheWeekOfTheTermAndTheStudentFromTheCampus() {
        // Fields are read by key: the first ten characters of XQKSRQ parse as the start date, ZZC
        // is the week total, and XNDM and XQDM are compared with the stored year and term.
        val term = data["ehall"]!!.jsonObject["term"]!!.jsonObject
        val start = LocalDate.parse(term["XQKSRQ"]!!.jsonPrimitive.content.take(10))
        // the week counted from the term's first day, moved on by the week offset setting
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("term_week_offset", "1").commit()
        // Whole weeks since the start, plus 1 so the first week counts as 1, plus 1 for the offset
        // of "1". For example, 10 days in gives 10 / 7 + 1 + 1 = 3.
        val week = ChronoUnit.DAYS.between(start, LocalDate.now()) / 7 + 1 + 1
        val summary = home()
        val weekText = text(summary, "week_component")
        // The text is compared inside a wait because the card fills only after the term loads.
        AppTestSupport.idleUntil { weekText.text.toString() == expectedWeek(week, term["ZZC"]!!.jsonPrimitive.int) }
        // Reading the stored term shows that the fetched term was saved, not only displayed.
        val stored = MyXdu.database.termDao().getCurrentTermSync()!!
        assertEquals(term["XNDM"]!!.jsonPrimitive.content to term["XQDM"]!!.jsonPrimitive.int, stored.currentYear to stored.currentTerm)
        val name = data["ehall"]!!.jsonObject["student"]!!.jsonObject["XM"]!!.jsonPrimitive.content
        AppTestSupport.idleUntil { summary.viewModel.studentInfoState.value?.data?.name == name }
        // By the time the student's name is in, the watermark holder has been set.
        assertNotNull(WaterMarkHolder.watermark)
    }

    @Test
    fun aHiddenCardLeavesTheHomeTabAndComesBackWhenShownAgain() {
        val exams = context.getString(R.string.exam_component_name)
        // Hiding a card is the remove icon in the shown list; showing it again is the same icon in
        // the hidden list.
        manage(home()) {
            viewBinding.recViewShowedCardComponent.row(exams).findViewById<View>(R.id.iv_remove).performClick()
        }
        assertFalse("ExamComponent" in cards(home()))
        manage(home()) {
            viewBinding.recViewHiddenCardComponent.row(exams).findViewById<View>(R.id.iv_remove).performClick()
        }
        // A card shown again comes back at the end of the list, not at its old place.
        assertEquals("ExamComponent", cards(home()).last())
    }

    @Test
    fun aMovedCardKeepsItsNewPlaceAfterARestart() {
        val summary = home()
        val before = cards(summary)
        manage(summary) {
            val list = viewBinding.recViewShowedCardComponent
            // The first row is dragged by its sort handle, 1.6 row heights down, which is past the
            // middle of the second row.
            val first = list.getChildAt(0)
            val handle = first.findViewById<View>(R.id.iv_sort)
            // Coordinates are in the list's frame: the row's offset plus the handle's offset plus
            // half the handle's size, which is the handle's centre.
            val x = first.left + handle.left + handle.width / 2f
            val y = first.top + handle.top + handle.height / 2f
            val time = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            // The move comes in three steps of about 0.53 row heights each, and the main looper is
            // idled after each step so the list can react to it.
            for (step in 1..3) {
                val moved = y + first.height * 1.6f * step / 3
                list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, moved, 0))
                shadowOf(android.os.Looper.getMainLooper()).idle()
            }
            // ACTION_UP at the final point ends the drag.
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y + first.height * 1.6f, 0))
        }
        // The first two tags swap and the rest keep their order, as read from a fresh home().
        assertEquals(listOf(before[1], before[0]) + before.drop(2), cards(home()))
    }

    @Test
    fun theNoticeCardScrollsTheNoticesAndOpensTheirListAndDetails() {
        // Only notices already published by now are expected, newest first, which is the order the
        // marquee is compared in.
        val published = data["notices"]!!.jsonArray.map { it.jsonObject }
            .filter { it["publishedAt"]!!.jsonPrimitive.long <= System.currentTimeMillis() }
            .sortedByDescending { it["publishedAt"]!!.jsonPrimitive.long }
        val summary = home()
        val card = summary.childFragmentManager.findFragmentByTag("NoticeComponent") as NoticeComponent
        val marquee = card.viewBinding.marqueeNotice
        // The marquee holds one child per published notice.
        AppTestSupport.idleUntil { marquee.childCount == published.size }
        // isFlipping shows the notices scroll on their own, and the card is on screen.
        assertTrue(marquee.isFlipping && card.requireView().isShown)
        assertEquals(published.map { it.text("title") }, marquee.children.map { it.findViewById<TextView>(R.id.tv_notice_title).text.toString() }.toList())

        // the first has content: its details open in a sheet
        marquee.performClick()
        // The sheet's child tagged NoticeDetailsFragment holds the content view.
        val details = sheet(card).childFragmentManager.findFragmentByTag("NoticeDetailsFragment")!!.requireView()
        assertEquals(published[0].text("content"), details.findViewById<TextView>(R.id.tv_notice_content).text.toString())
        // its details entry opens its link and closes the sheet
        details.findViewById<View>(R.id.tv_notice_details).performClick()
        // The link goes out as the "uri" extra of the activity that was started.
        assertEquals(published[0].text("target"), shadowOf(context).nextStartedActivity.getStringExtra("uri"))
        // Waiting for the tag to disappear shows the sheet was removed, not only hidden.
        AppTestSupport.idleUntil { card.parentFragmentManager.findFragmentByTag("NoticeDetailsFragment") == null }

        // "all" lists every notice
        card.viewBinding.tvAllNotice.performClick()
        val list = sheet(card).childFragmentManager.findFragmentByTag("NoticeListFragment")!!
        AppTestSupport.idleUntil { (list.requireView().findViewById<RecyclerView>(R.id.rv_notice_list)).childCount == published.size }
        // dismissNow removes the sheet at once, so the next sheet() lookup cannot return this one.
        sheet(card).dismissNow()

        // one with only a link opens it
        marquee.displayedChild = published.indexOfFirst { it["content"]!!.toString() == "null" }
        marquee.performClick()
        // This time no sheet opens; the notice goes straight to WebViewActivity with its target.
        val web = shadowOf(context).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(published[marquee.displayedChild].text("target"), web.getStringExtra("uri"))
    }

    /**
     * The details sheet and the list sheet share the tag NoticeDetailsFragment. A sheet counts as
     * ready once it is visible and holds a child fragment.
     */
    private fun sheet(card: NoticeComponent): NoticeDetailsContainerFragment {
        var sheet: NoticeDetailsContainerFragment? = null
        AppTestSupport.idleUntil {
            sheet = card.parentFragmentManager.findFragmentByTag("NoticeDetailsFragment") as NoticeDetailsContainerFragment?
            sheet?.view?.isVisible == true && sheet!!.childFragmentManager.fragments.isNotEmpty()
        }
        return sheet!!
    }

    /**
     * Reads a string field by key; a missing key throws NullPointerException.
     */
    private fun JsonObject.text(key: String) = get(key)!!.jsonPrimitive.content

    @Test
    fun theQuoteCardShowsAQuote() {
        val source = data["hitokoto"]!!.jsonObject
        // Builds every text the card may show: the quote or poem text, a blank line, then a dash
        // and its source, e.g. "text\n\n——from".
        val quotes = source["quotes"]!!.jsonArray.map { it.jsonObject.let { q -> "${q.text("hitokoto")}\n\n——${q.text("from")}" } } +
            source["poems"]!!.jsonArray.map { it.jsonObject.let { p -> "${p.text("content")}\n\n——${p["origin"]!!.jsonObject.text("title")}" } }
        val quote = text(home(), "hitokoto_component")
        // Any member of the list passes, since the card picks one of them.
        AppTestSupport.idleUntil { quote.text.toString() in quotes }
    }
}
