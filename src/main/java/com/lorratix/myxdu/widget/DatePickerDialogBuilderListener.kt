/*
 * A no-op callback that takes calendar data, for use where a listener is required but nothing
 * should happen.
 */
package com.lorratix.myxdu.widget

import com.lorratix.myxdu.datepickerview.view.GregorianLunarCalendarView

/**
 * Default listener that does nothing
 */
val DatePickerDialogBuilderListener = object : ((GregorianLunarCalendarView.CalendarData) -> Unit) {
    override fun invoke(calendarData: GregorianLunarCalendarView.CalendarData) {
        // empty
    }
}
