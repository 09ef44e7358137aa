/*
 * Draws one week's header tile: the week label, a grid of dots marking which two-section blocks of
 * weekdays 1 to 5 hold courses, and an optional current-week suffix. measureWeek sizes the three
 * parts with the shared paint, and SizeCollection turns those sizes into the tile's width and
 * height. onMeasure and onDraw both remeasure from config and week. The same Paint is restyled
 * before each drawing step, so each step must set its own colour and text style first.
 */
package com.lorratix.timetableview.view.weekview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup.LayoutParams
import com.lorratix.timetableview.config.SingleWeekViewConfig
import com.lorratix.timetableview.utils.data.endSection
import timetable.Course
import kotlin.math.ceil
import kotlin.math.roundToInt

class SingleWeekView(context: Context) : View(context, null) {

    var config: SingleWeekViewConfig = SingleWeekViewConfig()

    var week: Int = 1

    var courseList: List<Course> = emptyList()

    /**
     * Shared by every drawing step, and each step overwrites its colour or text settings.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    var currentWeek: Boolean = false
    var active: Boolean = false
    var highlighted: Boolean = false

    // Each big section covers two sections
    private val bigSectionCount: Int
        get() = ceil(config.sectionSpacing / 2.0).toInt()

    private val weekdayCount: Int
        get() = 5

    /**
     * Rebuilt from courseList on every read, including once per dot inside onDraw. The array is
     * rows by weekdays.
     */
    private val weekCourseArray: Array<BooleanArray>
        get() {
            // Only weekdays below 6 have a dot column, so courses on days 6 and 7 never mark a
            // dot.
            val courseList = courseList.filter { it.weekday < 6 }
            val array = Array(bigSectionCount) { BooleanArray(weekdayCount) { false } }
            // Each dot row covers two sections, so visiting every section from startSection marks
            // each row the course touches; section 3 or 4 maps to row (3 - 1) / 2 = 1.
            courseList.forEach { course ->
                (course.sectionStart..course.endSection.coerceAtMost(config.sectionSpacing)).forEach { section ->
                    array[(section - 1) / 2][course.weekday - 1] = true
                }
            }
            return array
        }

    data class SizeCollection(
        val weekNumberTextSize: Rect,
        val dotAreaSize: Rect,
        val currentWeekIndicatorSize: Rect
    ) {
        /**
         * Stacks the label, the dots and the suffix vertically, with their gaps, then adds
         * iconSpacing.
         */
        fun calculateHeight(config: SingleWeekViewConfig) =
            (weekNumberTextSize.height() + config.subtitleGap) +
            (dotAreaSize.height() + config.dotsMarginTop) +
            (currentWeekIndicatorSize.height() + config.strokeWidth) +
            config.iconSpacing

        /**
         * Takes the widest of the three parts, then adds titleHeight and iconSize. For example,
         * widths 40, 64 and 30 give 64 + titleHeight + iconSize.
         */
        fun calculateWidth(config: SingleWeekViewConfig) =
            (listOf(
                weekNumberTextSize.width(),
                dotAreaSize.width(),
                currentWeekIndicatorSize.width()
            ).max() + config.titleHeight) +
            config.iconSize
    }

    /**
     * Leaves the paint in the current-week style, because that style is applied last.
     */
    fun measureWeek(week: Int): SizeCollection {
        applyWeekNumberPaint()
        val string = config.weekTextBuilder(week)
        val weekNumberSize = paint.run {
            Rect(
                0, 0,
                measureText(string).roundToInt(),
                (fontMetrics.descent - fontMetrics.ascent).roundToInt(),
            )
        }

        val dotAreaSize = run {
            // Each dot is dotRadius * 2 wide with horizontalPadding between; five days with radius
            // 4 and padding 6 give 5 * 8 + 4 * 6 = 64.
            val width = weekdayCount * config.dotRadius * 2 + (weekdayCount - 1) * config.horizontalPadding
            // The vertical gap between rows also uses horizontalPadding. With 6 rows, radius 4 and
            // padding 6, this gives 6 * 8 + 5 * 6 = 78.
            val height = bigSectionCount * config.dotRadius * 2 + (bigSectionCount - 1) * config.horizontalPadding
            return@run Rect(0, 0, width, height)
        }

        val currentWeekSize = run {
            applyCurrentWeekPaint()
            return@run config.currentWeekSuffix.run {
                Rect(
                    0, 0,
                    paint.measureText(this).roundToInt(),
                    (paint.fontMetrics.descent - paint.fontMetrics.ascent).roundToInt(),
                )
            }
        }

        return SizeCollection(
            weekNumberTextSize = weekNumberSize,
            dotAreaSize = dotAreaSize,
            currentWeekIndicatorSize = currentWeekSize,
        )
    }

    fun applyCurrentWeekPaint() {
        paint.apply {
            color = config.subtitleTextStyle.textColor
            textSize = config.subtitleTextStyle.textSize.toFloat()
            typeface = config.subtitleTextStyle.typeface
            textAlign = Paint.Align.CENTER
        }
    }

    fun applyWeekNumberPaint() {
        paint.apply {
            color = config.titleTextStyle.textColor
            textSize = config.titleTextStyle.textSize.toFloat()
            typeface = config.titleTextStyle.typeface
            textAlign = Paint.Align.CENTER
        }
    }

    enum class HighlightType {
        HIGHLIGHTED, SELECTED
    }

    /**
     * HIGHLIGHTED draws in highlightedColor and SELECTED in selectedColor.
     */
    fun Canvas.drawHighlight(height: Int, width: Int, type: HighlightType) {
        // The chosen colour stays on the shared paint until the next step replaces it.
        paint.apply {
            color = when (type) {
                HighlightType.HIGHLIGHTED -> config.highlightedColor
                HighlightType.SELECTED -> config.selectedColor
            }
        }

        // The top edge comes from slotMarginEnd, and the right and bottom edges are the width and
        // height the caller passes in.
        drawRoundRect(
            /* left = */ config.slotMarginStart.toFloat(),
            /* top = */ config.slotMarginEnd.toFloat(),
            /* right = */ width.toFloat(),
            /* bottom = */ height.toFloat(),
            /* rx = */ config.cornerRadius.toFloat(),
            /* ry = */ config.cornerRadius.toFloat(),
            /* paint = */ paint
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val weekTitle = measureWeek(week)
        val viewWidth = weekTitle.calculateWidth(config)
        val viewHeight = weekTitle.calculateHeight(config)

        // Clear
        canvas.drawRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), paint.apply {
            color = Color.TRANSPARENT
        })

        // Only one highlight is drawn: active wins over highlighted.
        if (active) {
            canvas.drawHighlight(
                height = viewHeight - config.slotMarginBottom,
                width = viewWidth - config.slotMarginTop,
                type = HighlightType.SELECTED
            )
        } else if (highlighted) {
            canvas.drawHighlight(
                height = viewHeight - config.slotMarginBottom,
                width = viewWidth - config.slotMarginTop,
                type = HighlightType.HIGHLIGHTED
            )
        }

        // Week Number
        val x = viewWidth / 2
        // y is the text baseline, placed one label height plus subtitleGap from the top.
        var y = weekTitle.weekNumberTextSize.height() + config.subtitleGap
        applyWeekNumberPaint()
        val weekString = config.weekTextBuilder(week)
        canvas.drawText(weekString, x.toFloat(), y.toFloat(), paint)

        val dotMatrix = run {
            (0..<bigSectionCount).map { sectionIndex ->
                (0..<weekdayCount).map { dayIndex ->
                    dayIndex * (config.dotRadius * 2 + config.horizontalPadding) + config.dotRadius to
                    sectionIndex * (config.dotRadius * 2 + config.horizontalPadding) + config.dotRadius
                }
            }
        }

        dotMatrix.forEachIndexed { sectionIndex, section ->
            section.forEachIndexed { dayIndex, dot ->
                val (dotX, dotY) = dot
                // Centres the dot area horizontally within the tile.
                val dotX2 = dotX + (viewWidth - weekTitle.dotAreaSize.width()) / 2
                // Moves the dots below the label by its height, subtitleGap and dotsMarginTop.
                val dotY2 = dotY + config.subtitleGap + config.dotsMarginTop + weekTitle.weekNumberTextSize.height()
                paint.color = if (weekCourseArray[sectionIndex][dayIndex]) {
                    config.activeDotColor
                } else {
                    config.dotColor
                }
                canvas.drawCircle(dotX2.toFloat(), dotY2.toFloat(), config.dotRadius.toFloat(), paint)
            }
        }

        if (currentWeek) {
            // The baseline lies below the dot area by strokeWidth plus the suffix height.
            y = config.subtitleGap + weekTitle.weekNumberTextSize.height() + config.dotsMarginTop + +weekTitle.dotAreaSize.height() + config.strokeWidth + weekTitle.currentWeekIndicatorSize.height()
            applyCurrentWeekPaint()
            canvas.drawText(config.currentWeekSuffix, x.toFloat(), y.toFloat(), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val weekTitle = measureWeek(week)
        val viewWidth = weekTitle.calculateWidth(config)
        val viewHeight = weekTitle.calculateHeight(config)
        // The measured size changes only when at least one side is WRAP_CONTENT; otherwise the
        // size from super stands. layoutParams is read directly, so the view must have been given
        // layout params before it is measured.
        if (layoutParams.width == LayoutParams.WRAP_CONTENT && layoutParams.height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(viewWidth, viewHeight)
        } else if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(viewWidth, MeasureSpec.getSize(heightMeasureSpec))
        } else if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), viewHeight)
        }
    }
}
