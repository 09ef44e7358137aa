/*
 * Scrolls the WeekView horizontally so the 1-based week's item sits at the left edge, less the
 * header's start margin, smoothly or at once as requested.
 */
package app.timetable

import androidx.core.view.get
import com.lorratix.timetableview.view.weekview.WeekView

class WeekScrollRunnable(
    private val weekView: WeekView,
    private val week: Int,
    private val smooth: Boolean
) : Runnable {
    override fun run() {
        var left = weekView.weekContainer[week - 1].left - weekView.config.headerStyle.itemMarginStart
        if (smooth) {
            weekView.scrollView.smoothScrollTo(left, 0)
        } else {
            weekView.scrollView.scrollTo(left, 0)
        }
    }
}
