/*
 * Shows one month of card trades in a list, starting with the current month. The activity reads an
 * open id from its intent and asks CardHistoryViewModel for the month's trades. It then redraws
 * the state layout and the list from each Resource the LiveData emits. Tapping the month label
 * opens DatePickerClickListener's dialog, which reads the label text back, so the label format and
 * that parsing must stay in step.
 */
package com.lorratix.myxdu.summary.component.card.history

import android.os.Bundle
import androidx.activity.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityCardHistoryBinding
import com.lorratix.myxdu.databinding.ItemCardHistoryBinding
import com.lorratix.myxdu.model.network.CardHistory
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

class CardHistoryActivity : BaseActivity<ActivityCardHistoryBinding>(true, R.string.card_history) {

    override val viewBinding by lazy { ActivityCardHistoryBinding.inflate(layoutInflater) }
    val viewModel by viewModels<CardHistoryViewModel>()
    /**
     * Throws on first access if the intent lacks the "system_open_id" extra, and onCreate reads
     * it, so a missing extra fails as the screen opens.
     */
    val openId by lazy { intent.getStringExtra("system_open_id")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.stateLayout.apply {
            setRetryIds(R.id.layout_failed)
            setEmptyTips(R.string.no_history)
            onError { setOnClickListener(CardHistoryQueryListener(this@CardHistoryActivity)) }
        }
        // Each row binds place, amount and date straight from its CardHistory model, and the list
        // starts empty until the first SUCCESS arrives.
        viewBinding.recViewHistory.linear().setup {
            addType<CardHistory>(R.layout.item_card_history)
            onBind {
                ItemCardHistoryBinding.bind(itemView).apply {
                    consumptionPlace.text = getModel<CardHistory>().place
                    consumptionAmount.text = getModel<CardHistory>().amount
                    consumptionTime.text = getModel<CardHistory>().date
                }
            }
        }.models = emptyList()

        viewModel.history.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.recViewHistory.models = it.data
                    viewBinding.stateLayout.run {
                        // A SUCCESS with null data or an empty list shows the empty tip instead of
                        // a blank list.
                        if (it.data.isNullOrEmpty()) {
                            showEmpty()
                        } else {
                            showContent()
                        }
                    }
                }
                Status.ERROR -> viewBinding.stateLayout.showError()
                Status.LOADING -> viewBinding.stateLayout.showLoading()
            }
        }
        // Builds the range from the first to the last day of the current month; MONTH is
        // zero-based, hence month + 1, e.g. February 2024 gives MONTH 1 and the range 2024-02-01
        // to 2024-02-29.
        val calendar = Calendar.getInstance()
        val year = calendar.get(YEAR)
        val month = calendar.get(MONTH)
        val day = calendar.getActualMaximum(DAY_OF_MONTH)
        viewModel.getCardHistory(openId, "$year-" + "%02d".format(month + 1) + "-01", "$year-" + "%02d".format(month + 1) + "-" + "%02d".format(day))
        viewBinding.currentMonth.text = getString(R.string.selected_month, year, month + 1)

        // day is the length of the month at creation time and is not updated when another month is
        // picked.
        viewBinding.currentMonth.setOnClickListener(DatePickerClickListener(day, this))

    }
}
