/*
 * Shows one week of courses as a grid: a date bar (a month cell plus one cell per shown weekday),
 * a section bar with one label per section, and one column per weekday holding course cells.
 * Assigning config drives everything: the setter styles the date bar, works out the shown week's
 * dates from week and config.curWeek, and posts drawTimetable so the month cell is measured first.
 * Views are found again by tag and reused on each redraw, while course columns are emptied and
 * refilled. For each day, drawTimetable filters courses, resolves section conflicts, and groups
 * and merges overlapping courses, then draws one cell per group with a painted bitmap background.
 * week and coursesSplitByWeekday are read when drawing, so set them before assigning config.
 */
package app.timetable.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorratix.myxdu.R
import com.lorratix.timetableview.config.TimetableWeekViewConfig
import com.lorratix.timetableview.model.ColorPool
import com.lorratix.timetableview.model.CourseGroup
import com.lorratix.timetableview.model.sectionRange
import com.lorratix.timetableview.utils.data.CourseUtils
import com.lorratix.timetableview.utils.data.endSection
import com.lorratix.timetableview.utils.data.isInWeek
import java.util.Calendar
import timetable.Course

/**
 * The constructor passes a null attribute set, so no XML attributes are read; all styling comes
 * from config.
 */
class TimetableWeekView(context: Context) : LinearLayout(context, null) {

    /**
     * These containers are looked up once in init from the inflated layout and never replaced;
     * dateBarContainer gets the month cell before the weekday cells.
     */
    private val dateBarContainer: LinearLayout
    private val sectionBarContainer: LinearLayout
    private val scrollableContainer: LinearLayout
    private val scrollView: ScrollView

    /**
     * Defaults to 1. The config setter rejects 0, so calling setWeek(0) and then assigning config
     * throws IllegalArgumentException.
     */
    private var week: Int = 1
    /**
     * Set by the config setter before drawTimetable is posted. drawTimetable dereferences it with
     * !! and sizes the weekday cells and columns from its measured width and height.
     */
    private var monthCell: LinearLayout? = null

    /** 按星期几分组的课程数据 */
    var coursesSplitByWeekday: Map<Int, List<Course>> = mapOf()

    /**
     * Assigning this property is the only thing that triggers a redraw. The date bar is restyled
     * at once, and the grid is drawn later by the posted drawTimetable.
     */
    var config: TimetableWeekViewConfig = TimetableWeekViewConfig()
        set(value) {
            // field is assigned first, so weekdayCount and every config read in the rest of the
            // setter already see the new value.
            field = value

            // 确保 dateBarContainer 子 View 数量正确
            if (dateBarContainer.childCount != weekdayCount + 1) {
                // Clearing also removes the month cell, so the tag lookup below returns null and a
                // new one is inflated and added first. The expected count is one month cell plus
                // one per day: 6 for a five-day week, 8 with weekends.
                dateBarContainer.removeAllViews()
            }

            // 设置背景
            scrollView.setBackgroundColor(
                config.background.color
            )

            // 设置日期栏高度和背景
            dateBarContainer.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                config.dateBarStyle.height
            )
            dateBarContainer.setBackgroundColor(
                config.dateBarStyle.backgroundColor
            )

            // 计算周日期
            val firstDayOfWeek = config.curWeek
            val week = week
            // Week numbers skip zero. Negative and positive values are both accepted, but 0 fails
            // here before any date math.
            require(week != 0) { "Week index cannot be 0." }

            // A fresh Calendar is taken each time because the else branch moves it with add. The
            // current date stands for week config.curWeek.
            val today = Calendar.getInstance()
            // When the shown week is the current one, today's week is used as is. Otherwise today
            // is shifted by whole weeks. For example, week 5 with curWeek 3 moves it 14 days
            // ahead.
            val weekDates: List<Calendar> = if (week == firstDayOfWeek) {
                // 得到本周的日期
                CourseUtils.getWeekDates(today)
            } else {
                // 如果不是当前周，则需要在当前日期的基础上加减 N 周来获取未来或过去的日期
                val weekDiff = (week - firstDayOfWeek).let {
                    // Mirror case: firstDayOfWeek 2 and week -1 give -3 + 1 = -2, so today moves
                    // 14 days back. When both weeks share a sign, the plain difference is used.
                    if (firstDayOfWeek < 0 && week > 0) it - 1 else if (firstDayOfWeek > 0 && week < 0) it + 1 else it
                }
                // When the two weeks lie on opposite sides of zero, the week count passes over the
                // missing zero, so the difference is one step shorter. For example, week 1 with
                // firstDayOfWeek -2 gives 3 - 1 = 2 weeks.
                today.add(Calendar.DAY_OF_YEAR, weekDiff * 7)
                // drawTimetable indexes weekDates from 0 to weekdayCount - 1, so this list must
                // hold at least that many entries, seven when weekends are shown.
                CourseUtils.getWeekDates(today)
            }

            // 查找或创建 month_cell
            val existingMonthCell = dateBarContainer.findViewWithTag<LinearLayout>("month_cell")
            // A month cell that survived (the bar was not cleared) is reused in place. Otherwise a
            // new one is inflated without a parent and appended below.
            val monthCellView = existingMonthCell
                ?: LayoutInflater.from(context)
                    .inflate(R.layout.layout_date_bar_month_cell, null, false) as LinearLayout
            // Kept in a field so the posted drawTimetable can read its measured size.
            monthCell = monthCellView
            monthCellView.tag = "month_cell"

            monthCell?.let {
                // The month cell takes the section bar's width. drawTimetable subtracts its
                // measured width from the screen width to size each day column.
                val params = LayoutParams(
                    config.sectionBarStyle.width,
                    config.dateBarStyle.height
                )
                it.layoutParams = params
            }

            // 设置月份文本
            val monthTextView = monthCell?.findViewById<TextView>(R.id.tv_month)
            monthTextView?.let {
                // Calendar.MONTH is zero-based, so +1 gives 1 to 12. Only the first date of the
                // week is passed, so a week starting 30 March reports month 3 even if most of its
                // days are in April.
                it.text = config.dateBarStyle.monthFormatter(
                    weekDates[0][Calendar.MONTH] + 1,
                    weekDates[0][Calendar.DAY_OF_MONTH]
                )
                it.typeface = config.dateBarStyle.monthTextStyle.typeface
                // Text sizes from config are raw pixels. COMPLEX_UNIT_PX bypasses sp scaling, so
                // the system font scale does not change them. The same holds for every setTextSize
                // call below.
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    config.dateBarStyle.monthTextStyle.textSize.toFloat()
                )
                it.setTextColor(
                    config.dateBarStyle.monthTextStyle.textColor
                )

                it.setPadding(0, 0, 0, 0)
            }

            // 将 month_cell 加入 container
            if (existingMonthCell == null) {
                // Only a newly made cell is added. A reused one keeps its place as the first
                // child.
                dateBarContainer.addView(monthCell)
            }

            // 主动调用 drawTimetable（延迟绘制以确保 measure/layout 完成）
            monthCell?.let {
                // The lambda captures weekDates now, but week, coursesSplitByWeekday and config
                // are read when it runs. Each config assignment posts its own draw, and a later
                // draw reuses the tagged views of an earlier one.
                it.post(Runnable { drawTimetable(weekDates) })
            }
        }

    init {
        // With attachToRoot true, inflate returns the root passed in, which is this view. The cast
        // therefore holds, and the lookups search the children just added.
        val rootLayout = LayoutInflater.from(context)
            .inflate(R.layout.layout_timetable_week_view, this, true) as LinearLayout
        dateBarContainer = rootLayout.findViewById<LinearLayout>(R.id.timetable_date_bar_container)
        sectionBarContainer = rootLayout.findViewById<LinearLayout>(R.id.timetable_section_bar_container)
        scrollableContainer = rootLayout.findViewById<LinearLayout>(R.id.timetable_scrollable_container)
        scrollView = rootLayout.findViewById<ScrollView>(R.id.timetable_scroll_view)
    }

    /**
     * 绘制课表内容
     * 根据当前配置与提供的课程数据，更新 View 树，包括日期栏、节次栏和课程单元格。
     *
     * @param weekDates 当前周的日期列表
     */
    private fun drawTimetable(
        weekDates: List<Calendar>
    ) {
        // ---------------------------
        // 1. 设置日期栏
        // ---------------------------

        for (i in 1..weekdayCount) {
            val viewHeight: Int

            // Each day cell gets an equal share of the screen width left after the month cell, and
            // integer division drops the remainder. For example, 1080 px minus 120 px over 5 days
            // gives 192 px each. Over 7 days it gives 137 px with 1 px left over.
            val viewWidth = (context.resources.displayMetrics.widthPixels - monthCell!!.width) / weekdayCount
            // Equal to dateBarStyle.height, which the setter gave the month cell.
            viewHeight = monthCell!!.height

            // Tags are numbered from 1 per weekday, so a redraw finds and restyles the same cell
            // instead of adding a duplicate.
            val tagName = "weekday_cell__$i"
            val existingCell = dateBarContainer.findViewWithTag<LinearLayout>(tagName)
            val cell = existingCell
                ?: LayoutInflater.from(context).inflate(R.layout.layout_date_bar_weekday_cell, null, false) as LinearLayout
            cell.tag = tagName

            val params = LayoutParams(viewWidth, viewHeight)

            setPadding(0, 0, 0, 0)
            cell.layoutParams = params

            // 设置星期文本
            val weekdayText = cell.findViewById<TextView>(R.id.tv_weekday)
            weekdayText?.let {
                it.text = config.dateBarStyle.weekdayFormatter(i)
                it.typeface = config.dateBarStyle.weekdayTextStyle.typeface
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    config.dateBarStyle.weekdayTextStyle.textSize.toFloat()
                )
                it.setTextColor(config.dateBarStyle.weekdayTextStyle.textColor)
            }

            // 设置日期文本
            val dayText = cell.findViewById<TextView>(R.id.tv_day)
            dayText?.let {
                if (config.dateBarStyle.showDate) {
                    it.visibility = View.VISIBLE
                    // The highlight padding is applied on every day, so today's text sits the same
                    // way as the others.
                    it.setPadding(
                        config.dateBarStyle.highlight.paddingLeft,
                        config.dateBarStyle.highlight.paddingTop,
                        config.dateBarStyle.highlight.paddingRight,
                        config.dateBarStyle.highlight.paddingBottom
                    )
                    // The formatter gets a 1-based month, the day of month and the weekday index
                    // i, where 1 is the first shown day.
                    it.text = config.dateBarStyle.dateFormatter(
                        weekDates[i - 1][Calendar.MONTH] + 1,
                        weekDates[i - 1][Calendar.DAY_OF_MONTH],
                        i
                    )

                    // 判断是否为今天
                    val today = Calendar.getInstance()
                    val curDate = weekDates[i - 1]
                    // Comparing era, year, month and day matches the calendar date and ignores the
                    // time of day.
                    if (today[Calendar.ERA] == curDate[Calendar.ERA] &&
                        today[Calendar.YEAR] == curDate[Calendar.YEAR] &&
                        today[Calendar.MONTH] == curDate[Calendar.MONTH] &&
                        today[Calendar.DAY_OF_MONTH] == curDate[Calendar.DAY_OF_MONTH]
                    ) {
                        // 是今天
                        it.typeface = config.dateBarStyle.todayTextStyle.typeface
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            config.dateBarStyle.todayTextStyle.textSize.toFloat()
                        )
                        it.setTextColor(config.dateBarStyle.todayTextStyle.textColor)
                        val cellStyle = config.dateBarStyle.highlight
                        val dayTextBg = GradientDrawable()
                        dayTextBg.setColor(cellStyle.color)
                        dayTextBg.cornerRadius =
                            cellStyle.cornerRadius.toFloat()
                        it.background = dayTextBg
                    } else {
                        it.typeface = config.dateBarStyle.dateTextStyle.typeface
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            config.dateBarStyle.dateTextStyle.textSize.toFloat()
                        )
                        it.setTextColor(config.dateBarStyle.dateTextStyle.textColor)
                        // Other days get a transparent drawable with the same radius. This
                        // replaces a highlight that a reused cell may still carry from an earlier
                        // draw.
                        val cornerRadius = config.dateBarStyle.highlight.cornerRadius
                        val gd = GradientDrawable()
                        gd.setColor(Color.TRANSPARENT)
                        gd.cornerRadius = cornerRadius.toFloat()
                        it.background = gd
                    }
                } else {
                    it.visibility = View.GONE
                }

                // The box size comes from highlight.width and height in both branches, so today's
                // highlighted box takes the same space as every other date.
                val dateParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                dateParams.topMargin = config.dateBarStyle.topMargin
                dateParams.width = config.dateBarStyle.highlight.width
                dateParams.height = config.dateBarStyle.highlight.height
                it.layoutParams = dateParams
                it.gravity = Gravity.CENTER
            }

            // 将 cell 添加到容器（只在不存在时）
            if (existingCell == null) {
                // New cells are appended in order 1..weekdayCount after the month cell.
                dateBarContainer.addView(cell)
            }
        }

        // ---------------------------
        // 2. 设置节次栏
        // ---------------------------

        val sectionCellHeight = (config.courseCellStyle.cellHeight + config.courseCellStyle.verticalSpacing)

        // Each label is one row tall, cellHeight plus verticalSpacing, the same row pitch used for
        // course topMargin below. For example, 100 + 8 = 108 px.
        for (i in 1..config.sectionCount) {
            val sectionTag = "section_cell__$i"
            // Labels are reused by tag, so restyling happens in place for sections
            // 1..sectionCount.
            val existingSectionView = sectionBarContainer.findViewWithTag<TextView>(sectionTag)
            val sectionView = existingSectionView ?: TextView(context)
            sectionView.tag = sectionTag

            val lp = LayoutParams(
                config.sectionBarStyle.width,
                sectionCellHeight
            )
            setPadding(0, 0, 0, 0)
            sectionView.layoutParams = lp

            // textBuilder receives the 1-based section number.
            sectionView.text = config.sectionBarStyle.textBuilder(i)
            sectionView.typeface = config.sectionBarStyle.textStyle.typeface
            sectionView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                config.sectionBarStyle.textStyle.textSize.toFloat()
            )
            sectionView.setTextColor(config.sectionBarStyle.textStyle.textColor)
            sectionView.gravity = Gravity.CENTER

            if (existingSectionView == null) {
                sectionBarContainer.addView(sectionView)
            }
        }

        // ---------------------------
        // 3. 设置课程表格
        // ---------------------------

        val weekdayColumnHeight = (config.courseCellStyle.cellHeight + config.courseCellStyle.verticalSpacing) * config.sectionCount

        // 计算每个星期列的宽度
        val weekdayColumnWidth: Int
        // The screen width is used, not this view's measured width, matching the date cells so the
        // columns line up under them.
        val viewWidth = context.resources.displayMetrics.widthPixels
        // A column is as wide as its date cell. The course cell inside it is narrower by
        // horizontalSpacing. For example, 192 px becomes 184 px with horizontalSpacing 8, split as 4 px on
        // each side by the margins below.
        val column50Width = (viewWidth - monthCell!!.width) / weekdayCount
        val column70Width = ((viewWidth - monthCell!!.width) / weekdayCount) - config.courseCellStyle.horizontalSpacing
        weekdayColumnWidth = column70Width

        // 准备或复用 weekdayCount 个列容器
        for (i in 1..weekdayCount) {
            val columnTag = "weekday_column_$i"
            val existingColumn = scrollableContainer.findViewWithTag<FrameLayout>(columnTag)
            // A column's size is set on every redraw, so a reused column follows a later config
            // that changes the cell height, section count or day count.
            val columnContainer = existingColumn ?: FrameLayout(context)
            columnContainer.tag = columnTag
            // 设置列的宽度和高度
            columnContainer.layoutParams = LayoutParams(column50Width, weekdayColumnHeight)

            // 将新创建的容器添加到父视图
            if (existingColumn == null) {
                scrollableContainer.addView(columnContainer)
            } else {
                // 如果已经存在，就清空里面旧的内容，准备填新的课程
                existingColumn.removeAllViews()
            }
        }
        // With weekdayCount 5, this removes weekday_column_6 and weekday_column_7 if present. With
        // 7 the range is empty.
        for (i in weekdayCount + 1..7) {
            scrollableContainer.findViewWithTag<FrameLayout>("weekday_column_$i")
                ?.let { scrollableContainer.removeView(it) }
        }

        // 依次处理每一天（key=周几）
        for (weekday in 1..weekdayCount) {
            // A day absent from the map is skipped entirely. Its column was already emptied above,
            // so it stays blank.
            var courses = coursesSplitByWeekday[weekday] ?: continue
            // Read at draw time, so it reflects setWeek calls made before the posted draw ran.
            val currentWeek = week
            val showNonCurrentWeekCourses = config.showNonCurrentWeekCourses

            // 节次重叠的课程只保留一门，优先保留本周有课的
            val validatingCourses: MutableSet<Course> = mutableSetOf()

            if (!showNonCurrentWeekCourses) {
                // 只保留当前周上的课
                courses = courses.filter { it.isInWeek(currentWeek) }
            }

            // The first course is kept without checks and seeds the conflict search.
            courses.firstOrNull()?.let { validatingCourses.add(it) }

            // Trace: with A on sections 1–2 not in this week and B starting at 2 in this week, B
            // replaces A. If neither is in this week, B is dropped and A stays. The loop compares
            // against every earlier course, including ones already dropped.
            for (index in 1 until courses.size) {
                val course = courses[index]
                var isValid = true

                for (previous in courses.subList(0, index)) {
                    // A later course conflicts if its start section falls within an earlier
                    // course's range from sectionStart to endSection. Only the start section is
                    // checked, so a course that starts earlier and runs into a previous one is not
                    // treated as a conflict here.
                    val previousRange = previous.sectionStart..previous.endSection
                    if (course.sectionStart in previousRange) {
                        // 前面的课程本周有课，保留前面的
                        if (previous.isInWeek(currentWeek)) {
                            // An earlier course that runs this week always wins, so further checks
                            // are skipped.
                            isValid = false
                            break
                        }

                        // 当前课程本周有课，替换掉前面的
                        if (course.isInWeek(currentWeek)) {
                            validatingCourses.remove(previous)
                            validatingCourses.add(course)
                        }
                        // isValid is cleared in both branches, so the add below never runs for a
                        // conflicting course, even one just swapped in.
                        isValid = false
                    }
                }

                if (isValid) {
                    validatingCourses.add(course)
                }
            }

            // mutableSetOf keeps insertion order, and the list is sorted again right after.
            val validCoursesForWeek = validatingCourses.toList()

            // 排序后按开始节次分组
            val validCoursesForWeek0 = CourseUtils.sortCoursesForDisplay(validCoursesForWeek)

            val groupedByStartSection = validCoursesForWeek0.groupBy { it.sectionStart }

            // Each distinct start section becomes one CourseGroup.
            val validCoursesForWeek1 = groupedByStartSection
                .map { (_, courseGroup) ->
                    CourseGroup(courseGroup)
                }

            // 用于存放合并后的结果，与上一组节次范围重叠的组合并
            val merged = mutableListOf<CourseGroup>()

            // Each group is compared only with the last merged one, so this depends on the sorted
            // order. A merged group is then tested against the next group.
            for (group in validCoursesForWeek1) {

                val lastGroup: CourseGroup? = merged.lastOrNull()

                if (lastGroup == null) {
                    merged.add(group)
                    continue
                }

                val range = lastGroup.sectionRange
                // An empty group would report start section 0.
                val currentStartSection = group.courses.getOrNull(0)?.sectionStart ?: 0

                if (currentStartSection in range) {

                    // Both groups' courses are combined and sorted again, so the display order
                    // does not depend on which group came first.
                    val mergedCourses = group.courses + lastGroup.courses
                    val sorted = CourseUtils.sortCoursesForDisplay(mergedCourses)

                    val mergedItem = CourseGroup(sorted)
                    // 将新合并的元素存入列表
                    merged.remove(lastGroup)
                    merged.add(mergedItem)
                } else {
                    merged.add(group)
                }
            }

            // This adds back courses of the same day whose start lies in the group's range,
            // including ones dropped by the conflict pass. The cell still shows one course, but
            // the click listener receives all of them. The set removes duplicates.
            val allCoursesInTheSameCell = merged.map { mergedItem ->

                val mergedContainer = mergedItem.courses.toMutableSet()

                val curWeekCourses = mutableListOf<Course>()

                // 获取同一天的课程，加入落在该组节次范围内的课程
                val fromAllCourse: List<Course> = if (showNonCurrentWeekCourses) {
                    // Assumes every group has at least one course. The source list depends on
                    // showNonCurrentWeekCourses.
                    CourseUtils.filterByDay(mergedItem.courses[0].weekday, courses)
                } else {
                    CourseUtils.getCoursesOnDay(currentWeek, mergedItem.courses[0].weekday, courses)
                }

                for (value in fromAllCourse) {
                    if (value.sectionStart in mergedItem.sectionRange) {
                        curWeekCourses.add(value)
                    }
                }

                mergedContainer.addAll(curWeekCourses)

                CourseGroup(mergedContainer.toList())
            }

            // 该列容器
            val columnContainer = scrollableContainer.getChildAt(weekday) as FrameLayout

            // One cell is drawn per merged group.
            for (list in allCoursesInTheSameCell) {

                // 显示的课程需要选取当前周次的课程优先
                val displayedCourse =
                    list.courses.firstOrNull { currentCourse -> currentCourse.isInWeek(week) }
                        ?: // 如果找不到，则使用第一门课
                        list.courses[0]

                // 显示的课程
                // 其高度  =
                // 单课程长度高度 * 课程节数 +
                // 单间隔高度 * (课程节数 -1)

                val height: Int =
                    (config.courseCellStyle.cellHeight * displayedCourse.sectionCount +
                        config.courseCellStyle.verticalSpacing * (displayedCourse.sectionCount - 1))

                // A new cell is inflated on every draw. The old ones were removed when the column
                // was emptied.
                val courseCellLayout =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_timetable_cell, null, false) as ConstraintLayout
                // The height covers the course's sections plus the gaps between them. For example,
                // cellHeight 100, verticalSpacing 8 and length 2 gives 2 × 100 + 8 = 208 px.
                val lp1 = LayoutParams(
                    weekdayColumnWidth,
                    height
                )

                // top
                val startSectionCorrected = displayedCourse.sectionStart - 1
                // The cell is offset by whole rows (cell plus gap) and then by half a gap. For
                // example, startSection 3 with cellHeight 100 and verticalSpacing 8 gives 2 × 108 + 4
                // = 220 px.
                lp1.topMargin =
                    (startSectionCorrected * (config.courseCellStyle.cellHeight +
                        config.courseCellStyle.verticalSpacing) +
                        (config.courseCellStyle.verticalSpacing / 2))

                // Half the spacing on each side centres the narrower cell in its column.
                lp1.leftMargin = config.courseCellStyle.horizontalSpacing / 2
                lp1.rightMargin = config.courseCellStyle.horizontalSpacing / 2
                lp1.bottomMargin = config.courseCellStyle.verticalSpacing / 2
                courseCellLayout.layoutParams = lp1

                // 设置描边宽度并应用内边距
                val courseStroke = config.courseCellStyle.stroke
                // With no stroke configured, the padding is 0. Otherwise the padding keeps the
                // content inside the painted border.
                val borderWidth = courseStroke?.strokeWidth ?: 0
                courseCellLayout.setPadding(
                    borderWidth, borderWidth,
                    borderWidth, borderWidth
                )

                // 设置文本
                val courseNameTextView =
                    courseCellLayout.findViewById<TextView>(R.id.tv_cell_course_name)
                val clp = courseNameTextView.layoutParams as ConstraintLayout.LayoutParams
                courseNameTextView.layoutParams = clp
                // The text comes from config.courseCellStyle.textBuilder applied to the displayed
                // course.
                courseNameTextView.text = config.courseCellStyle.textBuilder(displayedCourse)
                courseNameTextView.typeface = config.courseCellStyle.textConfig.typeface
                courseNameTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    config.courseCellStyle.textConfig.textSize.toFloat()
                )

                // All three colors depend on whether the shown course runs this week, so
                // non-current courses can be styled apart.
                val baseColor =
                    colorPool.getBackgroundColor(
                        displayedCourse,
                        displayedCourse.isInWeek(week)
                    )
                val strokeColor =
                    colorPool.getStrokeColor(
                        displayedCourse,
                        displayedCourse.isInWeek(week)
                    )
                val textColorToUse = colorPool.getTextColor(
                    displayedCourse,
                    displayedCourse.isInWeek(week)
                )
                courseNameTextView.setTextColor(textColorToUse)
                // The stroke color is used only when a stroke is configured. Otherwise the outer
                // shape below is painted in the base color.
                val strokeColorToUse = if (config.courseCellStyle.stroke != null) strokeColor else null

                courseNameTextView.gravity = Gravity.CENTER

                // 非本周课程提示
                val nonCurrentWeekTextView = courseCellLayout.findViewById<TextView>(
                    R.id.tv_cell_not_in_this_week_indicator
                )

                nonCurrentWeekTextView?.let {
                    // The indicator appears only for a course not running this week.
                    it.visibility = if (displayedCourse.isInWeek(week)) View.GONE else View.VISIBLE
                    it.text = config.courseCellStyle.nonCurrentWeekLabel
                    it.typeface = config.courseCellStyle.otherWeekStyle.textStyle.typeface
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        config.courseCellStyle.otherWeekStyle.textStyle.textSize.toFloat()
                    )
                    it.setTextColor(
                        config.courseCellStyle.otherWeekStyle.textStyle.textColor
                    )
                    val nwpd = config.courseCellStyle.otherWeekStyle
                    it.setPadding(
                        nwpd.paddingLeft,
                        nwpd.paddingTop,
                        nwpd.paddingRight,
                        nwpd.paddingBottom
                    )
                    // Measured without constraints so measuredHeight is known now, before the cell
                    // is laid out, for the padding and background below.
                    it.measure(
                        MeasureSpec.UNSPECIFIED,
                        MeasureSpec.UNSPECIFIED
                    )
                }

                // 底部内边距需要留出非本周提示的高度
                courseNameTextView.setPadding(
                    config.courseCellStyle.innerPadding,
                    config.courseCellStyle.innerMargin,
                    config.courseCellStyle.innerPaddingRight,
                    config.courseCellStyle.bottomMargin + if (displayedCourse.isInWeek(week)) {
                        // For example, bottomMargin 4 with a 30 px indicator gives 34 px of bottom
                        // padding for a non-current course, and 4 px otherwise.
                        0
                    } else {
                        nonCurrentWeekTextView?.measuredHeight
                            ?: 0
                    }
                )

                // For non-current courses, another layout pass is requested after the cell has
                // been added.
                if (!displayedCourse.isInWeek(week)) {
                    courseNameTextView.post(
                        Runnable {
                            courseNameTextView.requestLayout()
                        },
                    )
                }

                // 这些参数用于绘制课程单元格背景
                val corner = config.courseCellStyle.cornerRadius
                val strokeWidth: Int? = courseStroke?.strokeWidth
                val bottomLeftRadius: Int? = config.courseCellStyle.textConfig.innerBottomLeftRadius
                // Non-null only when the indicator shows. The inner fill then starts below it,
                // leaving a band of the outer color behind the indicator.
                val calculateTextHeight: Int? = if (displayedCourse.isInWeek(week)) {
                    null
                } else (nonCurrentWeekTextView?.measuredHeight)
                // Set only for groups with more than one course. The inner fill then stops above
                // the bottom, exposing a band of multiCourseIndicator height.
                val calculateTextWidth: Int? = if (list.courses.size > 1) {
                    config.courseCellStyle.multiCourseIndicator.height
                } else null

                // 绘制单元格背景
                val bitmap =
                    Bitmap.createBitmap(weekdayColumnWidth, height, Bitmap.Config.ARGB_8888)
                // The bitmap has the cell's exact width and height, so the background is not
                // scaled.
                val canvas = Canvas(bitmap)

                val maxStrokeWidth = (strokeWidth?.toFloat() ?: 0f)
                // The first pass fills the whole shape in the stroke color, or in the base color
                // when no stroke is set.
                val paint = Paint().apply {
                    isAntiAlias = true
                    color = strokeColorToUse ?: baseColor
                    this.strokeWidth = maxStrokeWidth
                    style = Paint.Style.FILL_AND_STROKE
                }

                // Insetting by half the stroke keeps the stroked edge inside the bitmap. For
                // example, stroke 4 on 184 × 208 draws from 2,2 to 182,206.
                canvas.drawRoundRect(
                    0f + maxStrokeWidth / 2,
                    0f + maxStrokeWidth / 2,
                    weekdayColumnWidth.toFloat() - maxStrokeWidth / 2,
                    height.toFloat() - maxStrokeWidth / 2,
                    corner.toFloat(),
                    corner.toFloat(),
                    paint
                )

                // SRC replaces pixels instead of blending, so the inner fill fully overwrites the
                // outer one even with a translucent base color.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                paint.style = Paint.Style.FILL
                paint.color = baseColor

                val path = Path()
                // The inner radius shrinks by half the stroke. For example, corner 16 and stroke 4
                // give 14, using integer division.
                val ar = corner - (strokeWidth ?: 0) / 2

                // 上方两个角
                val outerRadii =
                    if (calculateTextHeight == null) {
                        // Top corners are rounded only when no indicator band sits above. With the
                        // band, the fill meets it with square corners.
                        floatArrayOf(
                            ar.toFloat(),
                            ar.toFloat(),
                            ar.toFloat(),
                            ar.toFloat()
                        )
                    } else {
                        floatArrayOf(
                            0f,
                            0f,
                            0f,
                            0f
                        )
                    }

                // 下方两个角（右下、左下）
                val innerRadii = if (calculateTextWidth == null) {
                    floatArrayOf(
                        ar.toFloat(),
                        ar.toFloat(),
                        ar.toFloat(),
                        ar.toFloat()
                    )
                } else {
                    // With the multi-course band below, the bottom corners use the configured
                    // inner radii, falling back to ar.
                    val bottomRightRadius: Int? = config.courseCellStyle.textConfig.innerBottomRightRadius
                    floatArrayOf(
                        (bottomRightRadius ?: ar).toFloat(),
                        (bottomRightRadius ?: ar).toFloat(),
                        (bottomLeftRadius ?: ar).toFloat(),
                        (bottomLeftRadius ?: ar).toFloat()
                    )
                }

                // Path radii take 8 values in the order top-left, top-right, bottom-right,
                // bottom-left. copyOf pads with zeros, and arraycopy fills the last four.
                val combinedRadii = outerRadii.copyOf(outerRadii.size + innerRadii.size)
                System.arraycopy(
                    innerRadii,
                    0,
                    combinedRadii,
                    outerRadii.size,
                    innerRadii.size
                )

                // The inner rect is inset by the full stroke, then shrunk by the bands. For
                // example, stroke 4, indicator 30, band 20 and height 208 give a top of 34 and a
                // bottom of 184.
                path.addRoundRect(
                    RectF(
                        0f + maxStrokeWidth,
                        0f + maxStrokeWidth + (calculateTextHeight ?: 0),
                        weekdayColumnWidth.toFloat() - maxStrokeWidth,
                        height.toFloat() - maxStrokeWidth -
                            (if (calculateTextWidth == null) 0 else calculateTextWidth)
                    ),
                    combinedRadii,
                    Path.Direction.CW
                )

                canvas.drawPath(path, paint)
                // The xfermode is cleared so the paint does not keep SRC mode.
                paint.xfermode = null

                // Passing resources lets the drawable use the display density.
                courseCellLayout.background = BitmapDrawable(resources, bitmap)
                // The click reports the weekday index and the whole group, including courses that
                // are not displayed.
                courseCellLayout.setOnClickListener {
                    onCourseClickListener?.onCourseClick(
                        weekday,
                        list
                    )
                }

                columnContainer.addView(courseCellLayout)

            }
        }
    }

    /**
     * Read through config on every access, so a new config brings its own pool.
     */
    private val colorPool: ColorPool
        get() = config.courseCellStyle.colorPool

    /**
     * Every loop and width division in this view depends on this, so it follows showWeekends in
     * the current config.
     */
    private val weekdayCount: Int
        get() = if (config.showWeekends) 7 else 5

    /**
     * Called with the weekday index starting at 1 and the group behind the clicked cell.
     */
    interface OnCourseClickListener {
        fun onCourseClick(day: Int, courseGroup: CourseGroup)
    }

    var onCourseClickListener: OnCourseClickListener? = null

    fun getWeek(): Int = week

    /**
     * Only stores the value and does not redraw. The new week shows once config is assigned again.
     */
    fun setWeek(week: Int) {
        this.week = week
    }
}
