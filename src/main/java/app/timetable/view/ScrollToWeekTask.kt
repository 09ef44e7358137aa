/*
 * A Runnable that can be posted to page the timetable to a week, with animation.
 */
package app.timetable.view

import com.lorratix.timetableview.view.timetableview.TimetableView

/**
 * Turns the timetable to the page of a week (weeks count from 1, pages from 0).
 */
class ScrollToWeekTask(private val timetableView: TimetableView, private val week: Int) : Runnable {
    override fun run() {
        // Week 3 selects page 2; true animates the move.
        timetableView.viewPager.setCurrentItem(week - 1, true)
    }
}
