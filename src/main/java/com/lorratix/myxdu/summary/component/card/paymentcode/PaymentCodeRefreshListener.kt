/*
 * Reloads the payment code when the QR image is tapped.
 */
package com.lorratix.myxdu.summary.component.card.paymentcode

import android.view.View

class PaymentCodeRefreshListener(
    private val fragment: CardPaymentCodeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Restarts the 60-tick reload cycle.
        fragment.tickCount = 0
        fragment.viewModel.getPaymentCode(fragment.openId)
    }
}
