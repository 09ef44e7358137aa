package com.lorratix.timetableview.view.weekview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.activity.p_2
import androidx.core.view.children
import com.lorratix.myxdu.R
import com.lorratix.timetableview.config.WeekViewConfig
import app.timetable.OnWeekChangeListener
import app.timetable.WeekScrollRunnable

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
                setBackgroundColor(config.dayStyle.backgroundColor)
                setPadding(
                    config.dayStyle.paddingStart,
                    config.dayStyle.paddingTop,
                    config.dayStyle.paddingEnd,
                    config.dayStyle.paddingBottom,
                )
            }

            (1 .. totalWeeks).forEachIndexed { index, week ->
                val singleWeekView = SingleWeekView(context).apply {
                    config = this@WeekView.config.singleWeekConfig
                    this.week = week

                    currentWeek = week == this@WeekView.config.currentWeek
                    // The current week starts highlighted; scrollToWeek later clears that while it
                    // is the active week.
                    highlighted = week == this@WeekView.config.currentWeek

                    courseList = this@WeekView.config.courses.filter { course ->
                        p_2.E0(course, this.week)
                    }

                    setOnClickListener {
                        currentSelectedWeek = week
                        scrollToWeek(week)
                    }
                }
                if (index > 0) {
                    weekContainer.addView(singleWeekView, LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = config.dayStyle.itemMarginStart
                    })
                } else {
                    weekContainer.addView(singleWeekView)
                }
            }

            config.takeIf { it.indicatorStyle.enabled }?.apply {
                scrollToPosition(currentWeek, indicatorStyle.smooth)
            }
        }

    private val scrollView: HorizontalScrollView
    private val weekContainer: LinearLayout

    private val totalWeeks: Int
        get() = config.selectedWeek.takeIf { it != -1 }
            ?: config.courses.flatMap { it.weeks }.max()

    var currentSelectedWeek = -1
        private set

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_week_view, this, true)
        weekContainer = view.findViewById(R.id.single_week_view_container)
        scrollView = view as HorizontalScrollView
        scrollView.isHorizontalScrollBarEnabled = false
    }

    override fun scrollToWeek(week: Int) {
        scrollToPosition(week, config.headerStyle.smooth)
        // Child index + 1 is the week, so exactly the chosen week is active and the current week
        // is highlighted only when not chosen.
        weekContainer.children.forEachIndexed { index, view ->
            (view as SingleWeekView).active = index + 1 == week
            view.highlighted = index + 1 != week && index + 1 == config.currentWeek
            view.invalidate()
        }
    }

    fun scrollToPosition(week: Int, smooth: Boolean) {
        // Weeks outside 1..childCount are ignored, so bad input never scrolls.
        if (week > weekContainer.childCount || week < 1) {
            return
        }
        // Posting waits until the views added by config are laid out.
        scrollView.post(WeekScrollRunnable(this, week, smooth))
    }
}
