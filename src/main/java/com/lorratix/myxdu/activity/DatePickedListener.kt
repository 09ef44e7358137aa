/*
 * Date-picked callback that writes the month as "year-MM" to the label and passes the same string
 * to CardHistoryViewModel.selectMonth.
 */
package com.lorratix.myxdu.activity

import com.lorratix.myxdu.datepickerview.view.GregorianLunarCalendarView
import t7.CardHistoryViewModel

class DatePickedListener(
    private val activity: CardHistoryActivity,
    private val viewModel: CardHistoryViewModel,
) : Function1<GregorianLunarCalendarView.PickedDate, Unit> {
    override fun invoke(pickedDate: GregorianLunarCalendarView.PickedDate) {
        // Month 3 becomes "03"; the label shows this raw key, not the formatted resource string
        // used at start.
        val displayedMonth = pickedDate.year.toString() + "-" + pickedDate.month.let { String.format("%02d", it) }
        activity.viewBinding.selectedMonth.text = displayedMonth
        viewModel.selectMonth(displayedMonth)
    }
}
