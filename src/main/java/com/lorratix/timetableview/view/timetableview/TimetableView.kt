/*
 * Shows a ViewPager2 of week pages, built by a TimetableAdapter from the assigned config, and
 * passes each page change on to the config's weekView. Assigning config rebuilds the adapter,
 * re-registers the single page callback and jumps to the current week. scrollToWeek lets other
 * views move the pager.
 */
package com.lorratix.timetableview.view.timetableview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorratix.myxdu.R
import com.lorratix.timetableview.config.TimetableWeekViewConfig
import app.timetable.view.ScrollToWeekTask
import app.timetable.view.TimetableAdapter
import app.timetable.view.TimetableWeekView
import app.timetable.view.WeekScroller
import app.ui.style.TimetableViewConfig

class TimetableView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), WeekScroller {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    internal val viewPager: ViewPager2

    var config = TimetableViewConfig()
        set(value) {
            field = value
            viewPager.adapter = TimetableAdapter(value)
            (viewPager.getChildAt(0) as RecyclerView).setItemViewCacheSize(DEFAULT_INDEX)
            (viewPager.getChildAt(0) as RecyclerView).layoutManager?.requestLayout()
            // Unregistering first means that reassigning config never leaves two copies of the
            // callback registered.
            viewPager.unregisterOnPageChangeCallback(pageChangeListener)
            viewPager.registerOnPageChangeCallback(pageChangeListener)
            // Weeks count from 1 and pages from 0, so curWeek 3 opens page 2 with no slide
            // animation.
            viewPager.setCurrentItem(config.curWeek - 1, false)
        }

    private var ignoreFirstPageChange: Boolean = false
    var currentSelectedWeek = -1
        private set

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_timetable_view, this, true)
        viewPager = view.findViewById<ViewPager2>(R.id.timetable_view_pager)
    }

    var showAllCourses: Boolean
        get() = config.weekViewConfig.showNonCurrentWeekCourses
        set(showAllCourses) {
            // The flag is written into the shared config, then only the pages now attached to the
            // pager's RecyclerView have their config reassigned, with a default when it is null.
            config.weekViewConfig.showNonCurrentWeekCourses = showAllCourses
            Log.d("TimetableView", "showAllCourses: ${(viewPager.getChildAt(0) as RecyclerView).childCount}")
            (viewPager.getChildAt(0) as RecyclerView).children.forEach { view ->
                view as TimetableWeekView
                view.config = view.config ?: TimetableWeekViewConfig()
            }
        }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The first selection this callback sees only flips the flag and is dropped. The flag
            // is never cleared, so every later selection passes, including those after a config
            // change.
            if (!ignoreFirstPageChange) {
                ignoreFirstPageChange = true
                return
            }
            config.weekView?.apply {
                scrollToWeek(position + 1)
            }
            // Page 4 becomes week 5 both for the header and for currentSelectedWeek.
            currentSelectedWeek = position + 1
        }
    }

    override fun scrollToWeek(week: Int) {
        // The scroll runs as a task posted to the pager's queue 50 ms later, not inside this call.
        viewPager.postDelayed(ScrollToWeekTask(this, week), 50)
    }
}
