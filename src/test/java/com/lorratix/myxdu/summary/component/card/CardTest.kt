/*
 * Tests the campus-card component from the home tab through its history screen and payment code.
 * openCard sets main and card and waits until the card's state layout leaves LOADING; each test
 * then drives the UI by clicks and polls with idleUntil. The history test opens
 * CardHistoryActivity from the card and picks months through pickMonth's dialog. The payment test
 * finds the payment-code child fragment and decodes its QR bitmap with ZXing. It then pays the
 * code through CardSite, so a later order poll turns the view into a payment result.
 */
package com.lorratix.myxdu.summary.component.card

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.app.AlertDialog
import campus.CardSite
import com.drake.brv.utils.models
import com.evnonix.eventbus.postEvent
import com.drake.statelayout.Status as ViewStatus
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.MainActivity
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.databinding.FragmentCardPaymentCodeBinding
import com.lorratix.myxdu.databinding.LayoutPaymentResultBinding
import com.lorratix.myxdu.databinding.SummaryComponentCardBinding
import com.lorratix.myxdu.datepickerview.view.GregorianLunarCalendarView
import com.lorratix.myxdu.model.network.CardHistory
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.summary.component.homeCard
import com.lorratix.myxdu.summary.component.card.history.CardHistoryActivity
import com.lorratix.myxdu.summary.component.card.paymentcode.CardPaymentCodeFragment
import event.ExploreUpdateEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The card's balance on the home tab, its trades by month, and its payment code. */
@RunWith(RobolectricTestRunner::class)
class CardTest : CampusTest() {
    private lateinit var main: MainActivity
    /**
     * main and card are set only by openCard, so every test calls it before using either field.
     */
    private lateinit var card: CardComponent

    /** From the start to the home tab, until the card has loaded (or failed, or stayed empty). */
    private fun openCard(): SummaryComponentCardBinding {
        homeCard(CardComponent::class.java).let { (activity, component) -> main = activity; card = component }
        val binding = SummaryComponentCardBinding.bind(card.requireView())
        // Only LOADING is waited out, so the test gets CONTENT, EMPTY or an error state and
        // asserts which one itself.
        AppTestSupport.idleUntil { binding.stateLayout.status != ViewStatus.LOADING }
        return binding
    }

    @Test
    fun theCardShowsTheBalance() {
        val binding = openCard()
        assertEquals(ViewStatus.CONTENT, binding.stateLayout.status)
        // The expected text is built with the same %.1f pattern in the default locale, so the
        // check does not depend on that locale's decimal separator.
        assertEquals(String.format("%.1f", 123.45), binding.tvCardBalance.text.toString())
        // A height above zero shows the balance was measured and laid out, not only given its
        // text.
        assertTrue("the balance is laid out", binding.tvCardBalance.height > 0)
    }

    @Test
    fun whileTheCampusAppIsOfflineTheCardStaysEmpty() {
        val binding = openCard()
        // what the start posts when the campus app (xxc) sign-in fails
        postEvent(ExploreUpdateEvent(true))
        // The event is posted after the card has loaded, so this checks that the card switches
        // from its loaded state to EMPTY.
        AppTestSupport.idleUntil { binding.stateLayout.status == ViewStatus.EMPTY }
    }

    /** Picks [year]-[month] in the history's month picker. */
    private fun pickMonth(history: CardHistoryActivity, year: Int, month: Int) {
        history.viewBinding.currentMonth.performClick()
        AppTestSupport.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Calendar months are zero-based, hence month - 1: pickMonth(history, 2026, 10) sets month
        // field 9, October, on day 1, and day 1 exists in every month.
        dialog.findViewById<GregorianLunarCalendarView>(R.id.date_picker)!!.setDate(Calendar.getInstance().apply { set(year, month - 1, 1) })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the view model's result and the state layout are awaited, so the list is bound
        // before trades reads it.
        AppTestSupport.idleUntil { history.viewModel.history.value?.status == Status.SUCCESS && history.viewBinding.stateLayout.status != ViewStatus.LOADING }
    }

    private fun trades(history: CardHistoryActivity) =
        history.viewBinding.recViewHistory.models.orEmpty().map { (it as CardHistory).run { "$place $amount" } }

    @Test
    fun theHistoryShowsEachMonthsTradesAndAMonthWithNoneShowsEmpty() {
        openCard().rootCard.performClick()
        val history = AppTestSupport.next(main) as CardHistoryActivity
        // this month has no trades
        AppTestSupport.idleUntil { history.viewBinding.stateLayout.status == ViewStatus.EMPTY }

        pickMonth(history, 2026, 10)
        assertEquals("2026-10", history.viewBinding.currentMonth.text.toString())
        assertEquals(listOf("圈存充值 200.00", "海棠超市 -23.80", "竹园餐厅 -12.50"), trades(history))
        assertEquals(ViewStatus.CONTENT, history.viewBinding.stateLayout.status)

        pickMonth(history, 2026, 11)
        assertEquals(listOf("竹园浴室 -3.60", "丁香餐厅 -9.00"), trades(history))
    }

    /** What the QR code on [bitmap] says. */
    private fun read(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        // getPixels writes ARGB ints row by row with a stride of the width, the layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer turns the pixels into black and white for QRCodeReader, whose decode
        // throws if it finds no code.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun thePaymentCodeShowsAQrCodeAndItsPollingReportsUnpaidUntilPaid() {
        openCard().layoutPaymentCode.performClick()
        var code: CardPaymentCodeFragment? = null
        // singleOrNull stays null while no payment-code fragment, or more than one, is attached,
        // so the wait ends only when exactly one exists.
        AppTestSupport.idleUntil { card.childFragmentManager.fragments.filterIsInstance<CardPaymentCodeFragment>().singleOrNull().also { code = it } != null }
        val viewModel = code!!.viewModel
        AppTestSupport.idleUntil { viewModel.paymentCode.value?.status == Status.SUCCESS }
        val binding = FragmentCardPaymentCodeBinding.bind(code!!.requireView())
        val payCode = viewModel.paymentCode.value!!.data!!
        // Decoding the shown bitmap checks that the image itself encodes the fetched code, not
        // only that the view model holds it.
        assertEquals(payCode, read((binding.paymentCodeImage.drawable as BitmapDrawable).bitmap))

        // the order of the code is polled, and stays unpaid
        AppTestSupport.idleUntil(10_000) { viewModel.orderStatus.value?.status == Status.SUCCESS }
        assertEquals("5", viewModel.orderStatus.value!!.data!!.status)
        assertEquals(ViewStatus.CONTENT, binding.stateLayout.status)

        // once a till takes the code, the next poll shows the payment
        CardSite.pay(payCode, 1250)
        AppTestSupport.idleUntil(10_000) { binding.stateLayout.status == ViewStatus.EMPTY }
        // The payment result is bound from the state layout's last child, which this EMPTY state
        // shows.
        with(LayoutPaymentResultBinding.bind(binding.stateLayout.getChildAt(binding.stateLayout.childCount - 1))) {
            assertEquals(main.getString(R.string.payment_success), status.text.toString())
            assertEquals(main.getString(R.string.payment_amount, "12.50"), amount.text.toString())
            // isShown is false when the view or any of its parents is not visible, so on success
            // no failure text may show.
            assertFalse(failureMessage.isShown)
        }
    }
}
