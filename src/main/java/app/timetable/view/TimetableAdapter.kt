/*
 * Binds one week view per page from a shared config. The courses are grouped by weekday once, when
 * the adapter is built, and every bound page gets that same map, its week number and a click
 * handler that reports the week together with the tapped courses.
 */
package app.timetable.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.style.TimetableViewConfig
import com.lorratix.timetableview.model.CourseGroup

/**
 * One page per week: page n shows week n + 1 with the courses of the config, split by weekday.
 */
class TimetableAdapter(private val config: TimetableViewConfig) :
    RecyclerView.Adapter<TimetableAdapter.WeekHolder>() {

    class WeekHolder(val view: TimetableWeekView) : RecyclerView.ViewHolder(view)

    /**
     * Grouped once at construction, so schedules set on the config later are not seen.
     */
    private val coursesSplitByWeekday = config.schedules.groupBy { it.weekday }

    /**
     * A totalWeeks of 0 gives no pages.
     */
    override fun getItemCount(): Int = config.totalWeeks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekHolder {
        val view = TimetableWeekView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return WeekHolder(view)
    }

    override fun onBindViewHolder(holder: WeekHolder, position: Int) {
        // Page 0 is week 1, so position 4 shows week 5.
        val week = position + 1
        holder.view.setWeek(week)
        holder.view.coursesSplitByWeekday = coursesSplitByWeekday
        holder.view.onCourseClickListener = object : TimetableWeekView.OnCourseClickListener {
            override fun onCourseClick(day: Int, courseGroup: CourseGroup) {
                // Each handler keeps its own page's week; a null callback makes taps do nothing.
                config.weekViewConfig.onCourseClick?.invoke(week, day, courseGroup.courses)
            }
        }
        // Assigning the config draws the page.
        holder.view.config = config.weekViewConfig
    }
}
