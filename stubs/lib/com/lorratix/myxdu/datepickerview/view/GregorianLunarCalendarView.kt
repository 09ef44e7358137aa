// Stand-in for GregorianLunarCalendarView of the Gregorian/lunar date picker library (kept in the app's package, not
// served): three number pickers for year, month (1-based) and day of the Gregorian calendar; the lunar display is left out.
package com.lorratix.myxdu.datepickerview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

class GregorianLunarCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The date on the pickers; [month] counts from 1. */
    class CalendarData(val year: Int, val month: Int, val day: Int)

    private val yearPicker = NumberPicker(context).apply { minValue = 1900; maxValue = 2100 }
    private val monthPicker = NumberPicker(context).apply { minValue = 1; maxValue = 12 }
    private val dayPicker = NumberPicker(context).apply { minValue = 1; maxValue = 31 }
    private var dateChangedListener: (CalendarData) -> Unit = {}

    init {
        orientation = HORIZONTAL
        listOf(yearPicker, monthPicker, dayPicker).forEach { picker ->
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            picker.setOnValueChangedListener { _, _, _ ->
                updateDays()
                dateChangedListener(calendarData)
            }
        }
        setDate(Calendar.getInstance())
    }

    val calendarData: CalendarData get() = CalendarData(yearPicker.value, monthPicker.value, dayPicker.value)

    fun setDate(calendar: Calendar) {
        yearPicker.value = calendar.get(Calendar.YEAR)
        monthPicker.value = calendar.get(Calendar.MONTH) + 1
        updateDays()
        dayPicker.value = calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun setNumberPickerDayVisibility(visibility: Int) {
        dayPicker.visibility = visibility
    }

    fun setOnDateChangedListener(listener: (CalendarData) -> Unit) {
        dateChangedListener = listener
    }

    private fun updateDays() {
        dayPicker.maxValue = Calendar.getInstance().apply { set(yearPicker.value, monthPicker.value - 1, 1) }
            .getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
