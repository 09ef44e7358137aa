package com.lorratix.myxdu.widget

import com.lorratix.myxdu.datepickerview.view.GregorianLunarCalendarView

/**
 * Default confirm listener that does nothing
 */
val DatePickerDialogBuilderOnConfirmListener = object : (GregorianLunarCalendarView.CalendarData) -> Unit {
    // Ignores the confirmed date; a default so the confirm callback can always be invoked without
    // a null check.
    override fun invoke(calendarData: GregorianLunarCalendarView.CalendarData) {
        // empty
    }
}
