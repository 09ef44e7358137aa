/*
 * Another selector-driven click listener: 0 finishes the crash error activity, kills its own
 * process and calls System.exit(10), 1 passes a BorrowedBook to the adapter's secondaryBookEvent,
 * and any other value makes subject the selected week of a WeekView, updating the old and new week
 * items, scrolling and notifying.
 */
package app.listeners

import adapter.PagingAdapter
import android.os.Process
import android.view.View
import androidx.core.view.children
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.lorratix.myxdu.model.network.BorrowedBook
import com.lorratix.timetableview.view.weekview.SingleWeekView
import com.lorratix.timetableview.view.weekview.WeekView

class WeekClickListener(
    val view: Any,
    val i: Int,
    val subject: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (i) {
            0 -> {
                val activity = view as DefaultErrorActivity
                val config = subject as CaocConfig
                activity.finish()
                Process.killProcess(Process.myPid())
                System.exit(10)
            }
            1 -> (view as PagingAdapter).secondaryBookEvent.n(subject as BorrowedBook)
            else -> {
                val weekView = view as WeekView
                val week = subject as SingleWeekView
                // Deactivate the previously selected week
                val highlightedWeek =
                    weekView.weekContainer.children.elementAtOrNull(
                        weekView.currentSelectedWeek - 1
                    )
                // Weeks are 1-based, so week 3 is child index 2; elementAtOrNull yields null out
                // of range, e.g. index -1 when week 0 was selected, and then no previous item is
                // reset.
                if (highlightedWeek != null && highlightedWeek is SingleWeekView) {
                    // The old week goes back to highlighted only if it is the configured current
                    // week.
                    highlightedWeek.setHighlighted(weekView.config.currentWeek == highlightedWeek.week)
                    highlightedWeek.setActive(false)
                    highlightedWeek.invalidate()
                }
                weekView.currentSelectedWeek = week.week
                week.setHighlighted(false)
                week.setActive(true)
                week.invalidate()
                // Scrolling happens only when the config enables it, smoothly or not per the same
                // options.
                if (weekView.config.scrollOptions.enabled) {
                    weekView.scrollToPosition(
                        week.week,
                        weekView.config.scrollOptions.smooth
                    )
                }
                weekView.config.onWeekSelectedListener?.onWeekSelected(week.week)
                weekView.config.selectedWeek.n(week.week)
            }
        }
    }
}
