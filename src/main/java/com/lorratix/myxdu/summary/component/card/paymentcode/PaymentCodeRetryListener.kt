/*
 * Requests a new payment code when the state layout's error view is tapped.
 */
package com.lorratix.myxdu.summary.component.card.paymentcode

import android.view.View

class PaymentCodeRetryListener(private val fragment: CardPaymentCodeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.getPaymentCode(fragment.openId)
    }
}
