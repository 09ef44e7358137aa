/*
 * Click handler that draws the host window into a transformed bitmap, stores it in the component's
 * CardViewModel, then shows the payment code dialog as a child fragment with the open id in its
 * arguments.
 */
package com.lorratix.myxdu.summary.component.card

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import com.lorratix.myxdu.summary.component.card.paymentcode.CardPaymentCodeFragment
import util.transformed

class PaymentCodeClickListener(
    private val cardComponent: CardComponent,
    private val openId: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Bitmap taken from the host activity, if any, for the payment code dialog
        cardComponent.cardViewModel.qrCodeBitmap =
            cardComponent.activity?.window?.decorView?.let { it.drawToBitmap() }?.transformed()
        // The bitmap is stored before show(), so it is already in place when the dialog is
        // created.
        CardPaymentCodeFragment().apply {
            arguments = bundleOf("open_id" to this@PaymentCodeClickListener.openId)
        }.show(cardComponent.childFragmentManager, "CardPaymentCodeFragment")
    }
}
