/*
 * Shows a horizontally scrolling row of SingleWeekView tiles, one for each week. Assigning config
 * rebuilds the whole row. A tile click selects its week, scrolls this row to it and asks
 * config.timetableView to scroll too. scrollToWeek marks the chosen week active and moves the row
 * through a posted WeekScrollRunnable.
 */
package com.lorratix.timetableview.view.weekview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import com.lorratix.myxdu.R
import com.lorratix.timetableview.config.WeekViewConfig
import app.timetable.OnWeekChangeListener
import app.timetable.WeekScrollRunnable
import com.lorratix.timetableview.utils.data.isInWeek

class WeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    HorizontalScrollView(context, attrs), OnWeekChangeListener {

    companion object {
        const val DEFAULT_WEEK = 0
    }

    var config = WeekViewConfig()
        set(value) {
            field = value

            weekContainer.run {
                removeAllViews()
                setBackgroundColor(config.headerStyle.backgroundColor)
                setPadding(
                    config.headerStyle.paddingStart,
                    config.headerStyle.paddingTop,
                    config.headerStyle.paddingEnd,
                    config.headerStyle.paddingBottom,
                )
            }

            (1 .. totalWeeks).forEachIndexed { index, week ->
                val singleWeekView = SingleWeekView(context).apply {
                    // Inside apply, an unqualified config means the tile's own config, so the
                    // WeekView config needs this@WeekView.
                    config = this@WeekView.config.singleWeekViewConfig
                    this.week = week

                    currentWeek = week == this@WeekView.config.curWeek
                    // At build time the current week is both marked with the suffix and
                    // highlighted.
                    highlighted = week == this@WeekView.config.curWeek

                    courseList = this@WeekView.config.schedules.filter { course ->
                        course.isInWeek(this.week)
                    }

                    setOnClickListener {
                        // The tile has no member with these names, so they act on WeekView: the
                        // selection is recorded here before both views scroll.
                        currentSelectedWeek = week
                        scrollToWeek(week)
                        this@WeekView.config.timetableView?.scrollToWeek(week)
                    }
                }
                // Only the tiles after the first get the start margin, so the row begins flush
                // with the container padding.
                if (index > 0) {
                    weekContainer.addView(singleWeekView, LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = config.headerStyle.itemMarginStart
                    })
                } else {
                    weekContainer.addView(singleWeekView)
                }
            }

            config.takeIf { it.scrollOptions.enabled }?.apply {
                scrollToPosition(curWeek, scrollOptions.smooth)
            }
        }

    internal val scrollView: HorizontalScrollView
    internal val weekContainer: LinearLayout

    private val totalWeeks: Int
        get() = config.totalWeeks.takeIf { it != -1 }
            ?: config.schedules.flatMap { it.weekList }.maxOrNull() ?: 0

    var currentSelectedWeek = -1
        private set

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_week_view, this, true)
        weekContainer = view.findViewById<LinearLayout>(R.id.single_week_view_container)
        // Inflating with attachToRoot true returns this view itself, so scrollView is the
        // WeekView.
        scrollView = view as HorizontalScrollView
        scrollView.isHorizontalScrollBarEnabled = false
    }

    override fun scrollToWeek(week: Int) {
        scrollToPosition(week, config.scrollOptions.smooth)
        // Child index i holds week i + 1. The current week is highlighted only when it is not the
        // active one. For example, with curWeek 5 and week 3, tile 3 is active and tile 5 is
        // highlighted; with week 5, tile 5 is active and no tile is highlighted.
        weekContainer.children.forEachIndexed { index, view ->
            (view as SingleWeekView).active = index + 1 == week
            view.highlighted = index + 1 != week && index + 1 == config.curWeek
            view.invalidate()
        }
    }

    fun scrollToPosition(week: Int, smooth: Boolean) {
        // Weeks outside 1 to childCount are ignored. The scroll is posted so that it runs later on
        // the UI thread.
        if (week > weekContainer.childCount || week < 1) {
            return
        }
        scrollView.post(WeekScrollRunnable(this, week, smooth))
    }
}
