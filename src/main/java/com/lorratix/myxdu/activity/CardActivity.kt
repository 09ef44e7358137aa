/*
 * Shows a card's id and balances read from intent extras, and wires rows to open the card history
 * and to report the card lost. CardViewModel's cardInfo is observed for this activity's lifetime,
 * and the same view model is given to the lost-card listener.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import androidx.activity.viewModels
import c7.BaseActivity
import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.ActivityCardBinding
import n6.OpenCardHistoryListener
import t7.CardViewModel
import u.LibraryDataObserver
import w6.CardLostClickListener

class CardActivity : BaseActivity<ActivityCardBinding>(true, R.string.card_activity) {

    override val viewBinding: ActivityCardBinding by lazy {
        ActivityCardBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel by viewModels<CardViewModel>()
        viewModel.cardInfo.observe(this, LibraryDataObserver(this))
        // A card id of 0, which is also the default when the extra is missing, shows as blank
        // text.
        val cardId = intent.getLongExtra("card_id", DEFAULT_VALUE.toLong()).let {
            if (it == 0L) "" else it.toString()
        }
        viewBinding.cardId.text = cardId

        // -1.0 marks a missing balance and shows "---"; other values keep two decimals, so 12.5
        // shows as "12.50".
        val cardBalance = intent.getDoubleExtra("card_balance", -1.0).let {
            if (it == -1.0) "---" else String.format("%.2f", it)
        }
        viewBinding.cardBalance.text = cardBalance
        val pendingBalance = intent.getDoubleExtra("card_balance_pending", -1.0).let {
            if (it == -1.0) "---" else String.format("%.2f", it)
        }
        viewBinding.cardBalancePending.text = pendingBalance
        viewBinding.layoutCardHistory.setOnClickListener(OpenCardHistoryListener(this))
        viewBinding.layoutCardLost.setOnClickListener(CardLostClickListener(this, viewModel))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
