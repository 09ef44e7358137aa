package com.lorratix.myxdu.datepickerview.utils

import android.content.Context
import com.lorratix.myxdu.datepickerview.view.GregorianLunarCalendarView
import java.util.Calendar

class DatePickerDialogBuilder(private val context: Context) {
    var title: String = ""

    /** Whether the day wheel shows; without it only a year and a month are picked. */
    var showDay: Boolean = true

    // Current calendar
    var calendar: Calendar = Calendar.getInstance()

    /**
     * Defaults to true, so the lunar calendar is shown unless the caller turns it off.
     */
    var showLunar: Boolean = true

    /**
     * Both callbacks default to no-op lambdas, so they can be invoked without a null check.
     */
    var listener: ((GregorianLunarCalendarView.CalendarData) -> Unit) = {}
    var onConfirmListener: ((GregorianLunarCalendarView.CalendarData) -> Unit) = {}
}
