/*
 * Dialog click listener that, whatever button was pressed, reads the calendar view's calendarData
 * at click time and passes it to the builder's onConfirmListener.
 */
package com.lorratix.myxdu.widget

import android.content.DialogInterface
import com.lorratix.myxdu.datepickerview.utils.DatePickerDialogBuilder
import com.lorratix.myxdu.datepickerview.view.GregorianLunarCalendarView

class ConfirmClickListener(
    private val builder: DatePickerDialogBuilder,
    private val calendarView: GregorianLunarCalendarView
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        builder.onConfirmListener(calendarView.calendarData)
    }
}
