// Stand-in for the GregorianLunarCalendarView library (renamed here to
// com.lorratix.myxdu.datepickerview.view): a date picker of year, month and day wheels. This
// stand-in picks Gregorian dates only.
package com.lorratix.myxdu.datepickerview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import java.util.Calendar

class GregorianLunarCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** A picked date; [month] counts from 1. */
    class CalendarData(val calendar: Calendar) {
        val year get() = calendar.get(Calendar.YEAR)
        val month get() = calendar.get(Calendar.MONTH) + 1
        val day get() = calendar.get(Calendar.DAY_OF_MONTH)
    }

    private val yearPicker = NumberPickerView(context).apply { minValue = 1901; maxValue = 2100 }
    private val monthPicker = NumberPickerView(context).apply { minValue = 1; maxValue = 12 }
    private val dayPicker = NumberPickerView(context).apply { minValue = 1; maxValue = 31 }
    private var onDateChanged: (CalendarData) -> Unit = {}

    init {
        orientation = HORIZONTAL
        listOf(yearPicker, monthPicker, dayPicker).forEach { picker ->
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            picker.setOnValueChangedListener { _, _, _ ->
                fitDays()
                onDateChanged(calendarData)
            }
        }
        setDate(Calendar.getInstance())
    }

    /** The date the wheels show. */
    val calendarData: CalendarData
        get() = CalendarData(Calendar.getInstance().apply {
            clear()
            set(yearPicker.value, monthPicker.value - 1, dayPicker.value)
        })

    fun setNumberPickerDayVisibility(visibility: Int) {
        dayPicker.visibility = visibility
    }

    fun setOnDateChangedListener(listener: (CalendarData) -> Unit) {
        onDateChanged = listener
    }

    fun setDate(calendar: Calendar) {
        yearPicker.value = calendar.get(Calendar.YEAR)
        monthPicker.value = calendar.get(Calendar.MONTH) + 1
        fitDays()
        dayPicker.value = calendar.get(Calendar.DAY_OF_MONTH)
    }

    /** Limits the day wheel to the days of the picked month. */
    private fun fitDays() {
        dayPicker.maxValue = Calendar.getInstance().apply {
            clear()
            set(yearPicker.value, monthPicker.value - 1, 1)
        }.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
