/*
 * Opens a month picker dialog when the month label is tapped and reloads the card history for the
 * chosen month. The builder is seeded from the label's year and month. Its confirm handler
 * computes that month's first and last day, rewrites the label as year-MM and queries the
 * activity's view model. The picker view is inflated from a layout and set up from the builder's
 * fields. It is then passed with the builder to ConfirmClickListener as the dialog's positive
 * action.
 */
package com.lorratix.myxdu.summary.component.card.history

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorratix.myxdu.R
import com.lorratix.myxdu.datepickerview.view.GregorianLunarCalendarView
import com.lorratix.myxdu.widget.ConfirmClickListener
import com.lorratix.myxdu.datepickerview.utils.DatePickerDialogBuilder
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH

class DatePickerClickListener(
        private val day: Int,
        private val activity: CardHistoryActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val builder = DatePickerDialogBuilder(activity).apply {
            title = activity.getString(R.string.choose_date)
            showDay = false
            // The label is split on "-", so it must read year first and month second; Calendar
            // months are zero-based, hence the - 1.
            calendar = Calendar.getInstance().apply {
                set(
                        activity.viewBinding.currentMonth.text.toString().split("-")[0].toInt(),
                        activity.viewBinding.currentMonth.text.toString().split("-")[1].toInt() - 1,
                        1
                )
                // The day is kept within the labelled month, so a 31 does not roll into the next.
                set(DAY_OF_MONTH, minOf(day, getActualMaximum(DAY_OF_MONTH)))
            }
            // The picked month is treated as one-based: it is formatted as is but reduced by one
            // for Calendar, e.g. 2023 and 2 give 2023-02-01 to 2023-02-28.
            onConfirmListener = {
                val currentMonth = it.month
                val currentYear = it.year

                val startDate = "$currentYear-" + "%02d".format(currentMonth) + "-" + "01"

                // Number of days in the picked month of the picked year
                val currentDay = Calendar.getInstance().apply {
                    set(currentYear, currentMonth - 1, 1)
                }.getActualMaximum(DAY_OF_MONTH)
                val endDate =
                        "$currentYear-" + "%02d".format(currentMonth) + "-" + "%02d".format(
                                currentDay
                        )
                activity.viewBinding.currentMonth.text =
                        "$currentYear-" + "%02d".format(currentMonth)
                activity.viewModel.getCardHistory(activity.openId, startDate, endDate)
            }
        }

        // The cast assumes the picker's layout params are ConstraintLayout params, and the top
        // margin is cleared on this freshly inflated view before the dialog shows it.
        val dateContainer = View.inflate(activity, R.layout.date_picker_container, null)
        dateContainer.findViewById<GregorianLunarCalendarView>(R.id.date_picker).apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 0
            }
        }
        val datePicker = dateContainer.findViewById<GregorianLunarCalendarView>(R.id.date_picker).apply {
            // showDay was set to false above, so the day column is hidden and only year and month
            // are chosen.
            setNumberPickerDayVisibility(if (builder.showDay) View.VISIBLE else View.GONE)
            setOnDateChangedListener(builder.listener)
            setDate(builder.calendar)
        }

        activity.showSystemDialog(
                title = builder.title,
                customView = dateContainer,
                positiveClickListener = ConfirmClickListener(builder, datePicker)

        )
    }
}
