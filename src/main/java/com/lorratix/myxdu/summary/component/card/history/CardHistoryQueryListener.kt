package com.lorratix.myxdu.summary.component.card.history

import android.view.View
import java.util.Calendar

class CardHistoryQueryListener(private val activity: CardHistoryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The current month label is formatted as "yyyy-MM"
        val calendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, activity.viewBinding.currentMonth.text.split("-")[0].toInt())
            set(Calendar.MONTH, activity.viewBinding.currentMonth.text.split("-")[1].toInt() - 1)
        }
        // With the day at 1, reading back from the calendar yields the labelled month, so the
        // range covers exactly that month.
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        // Days in that month, e.g. 29 for 2024-02, so the query ends "2024-02-29".
        val lastDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Month is zero-based here, so it is shifted back by one and zero-padded, e.g. March gives
        // "-03-".
        activity.viewModel.getCardHistory(
            activity.openId,
            "$year-${"%02d".format(month + 1)}-01",
            "$year-${"%02d".format(month + 1)}-${"%02d".format(lastDate)}"
        )
    }

}
