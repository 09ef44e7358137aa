/*
 * Shows a card payment QR code in a full-screen dialog, keeps the code fresh and watches for the
 * payment to finish. onViewCreated saves the system brightness into the view model, requests a
 * code and starts a one-second ticker loop that polls the order status and reloads the code. The
 * paymentCode observer draws the QR image and raises the window to full brightness. The
 * orderStatus observer stops the ticker, shows the result page and restores the saved brightness.
 * Cancel and dismiss also restore brightness, and onDestroy stops the ticker and frees the view
 * model's bitmap.
 */
package com.lorratix.myxdu.summary.component.card.paymentcode

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseBindingFragment
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentCardPaymentCodeBinding
import com.lorratix.myxdu.databinding.LayoutPaymentResultBinding
import com.lorratix.myxdu.model.network.OrderStatus
import com.lorratix.myxdu.summary.component.card.CardViewModel
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.myxdu.utils.ktx.setLightStatusBar
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import qrcode.QrCodeUtil
import java.math.BigDecimal
import java.math.RoundingMode

class CardPaymentCodeFragment : BaseBindingFragment<FragmentCardPaymentCodeBinding>(
    R.layout.fragment_card_payment_code
) {

    /**
     * Both click listeners reach this through the public viewModel property.
     */
    private val cardViewModel by parentViewModels<CardViewModel>()

    /**
     * Created with the fragment instance, before any view exists. Cancelling it ends the polling
     * loop in onViewCreated, and it is cancelled both once a final order status arrives and in
     * onDestroy.
     */
    private val ticker = ticker(delayMillis = 1000)
    /**
     * Counts ticks since the last code reload. It is public so PaymentCodeRefreshListener can
     * reset it after a manual reload.
     */
    var tickCount = 0

    private val viewBinding by viewBinding(FragmentCardPaymentCodeBinding::bind)

    private val openIdLazy = lazy {
        // Throws on first use if the arguments lack the open id.
        requireArguments().getString(OPEN_ID_KEY)!!
    }

    val openId: String
        get() = openIdLazy.value

    // Reads the hidden PowerManager.BRIGHTNESS_ON value, falling back to 255
    private val maxBrightnessLazy = lazy {
        // Evaluated once. Missing PowerManager, no such field, or an IllegalAccessException all
        // end at the 255 fallback, and the result is the divisor in setScreenBrightness.
        val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as? PowerManager
        powerManager?.let {
            val field = it::class.java.declaredFields.find { field ->
                field.name == "BRIGHTNESS_ON"
            } ?: return@let
            field.let { f ->
                f.isAccessible = true
                try {
                    return@lazy f.get(it) as Int
                } catch (e: IllegalAccessException) {
                }
            }
        }
        return@lazy 255
    }

    val viewModel: CardViewModel
        get() = cardViewModel

    override fun getTheme(): Int = R.style.MyXdu_FullScreenTransparentDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Saves the current system brightness, or 125 if none is stored, before anything changes
        // it, so cancel, dismiss and a finished payment can restore it.
        viewModel.state = Settings.System.getInt(
            requireContext().contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            125
        )
        viewBinding.stateLayout.apply {
            onError {
                // Tapping the error view requests a new code.
                setOnClickListener(PaymentCodeRetryListener(this@CardPaymentCodeFragment))
            }
            // The empty state is used as the payment result page, and onEmpty receives the payload
            // given to showEmpty.
            emptyLayout = R.layout.layout_payment_result
            onEmpty { payload ->
                if (payload !is OrderStatus) {
                    // Any payload other than OrderStatus leaves the inflated layout untouched.
                    return@onEmpty
                }
                with(LayoutPaymentResultBinding.bind(this)) {
                    // A null, empty or "1" flag shows the outcome by status, and flag "2" always
                    // shows failure. Any other flag, or a status outside "1", "4", "6" and "7",
                    // leaves the layout as it was.
                    if (payload.userTypeFlag.isNullOrEmpty() || payload.userTypeFlag == "1") {
                        when (payload.status) {
                            "1" -> {
                                ivStatus.setImageResource(R.drawable.ic_success)
                                status.setText(R.string.payment_success)
                                orderNumber.text = payload.orderNumber
                                paymentTime.text = payload.payTime
                                // Amount is given in cents
                                amount.text = payload.amount?.let {
                                    // For "1250", dividing 1250 by 100 at scale 2 gives 12.50. A
                                    // null amount gives an empty text.
                                    getString(
                                        R.string.payment_amount,
                                        "%.2f".format(
                                            BigDecimal(it.toInt()).divide(BigDecimal(100), 2, RoundingMode.HALF_EVEN)
                                        )
                                    )
                                }.orEmpty()
                                failureMessage.isVisible = false
                                groupPaymentSuccess.isVisible = true
                            }
                            "4", "6", "7" -> {
                                ivStatus.setImageResource(R.drawable.ic_error)
                                status.setText(R.string.payment_failed)
                                failureMessage.isVisible = true
                                // Strips that fixed prefix from the message so only the remaining
                                // text is shown.
                                failureMessage.text = payload.message.replace("支付失败，", "")
                                groupPaymentSuccess.isVisible = false
                            }
                        }
                    } else if (payload.userTypeFlag == "2") {
                        ivStatus.setImageResource(R.drawable.ic_error)
                        status.setText(R.string.payment_failed)
                        failureMessage.isVisible = true
                        failureMessage.text = payload.message.replace("支付失败，", "")
                        groupPaymentSuccess.isVisible = false
                    }
                }
            }
        }

        viewModel.paymentCode.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val qrCode = it.data
                    // The image is drawn at 200 dp, and tapping it requests a fresh code.
                    val qrCodeBitmap = QrCodeUtil.createQrCode(
                        qrCode,
                        200.dp
                    )
                    viewBinding.paymentCodeImage.apply {
                        setImageBitmap(qrCodeBitmap)
                        setOnClickListener(PaymentCodeRefreshListener(this@CardPaymentCodeFragment))
                    }
                    viewBinding.stateLayout.showContent()
                    // Passing the maximum gives max divided by max, which is 1.0, the brightest
                    // window setting.
                    setScreenBrightness(maxBrightnessLazy.value)
                }
                Status.ERROR -> viewBinding.stateLayout.showError()
                Status.LOADING -> viewBinding.stateLayout.showLoading()
            }
        }

        viewModel.orderStatus.observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                // Any status other than "5" is taken as final. Polling stops, the result page
                // appears and the saved brightness returns.
                it.data?.takeIf { data ->
                    data.status != "5"
                }?.let { status ->
                    ticker.cancel()
                    viewBinding.stateLayout.showEmpty(status)
                    setScreenBrightness(viewModel.state)
                }
            }
        }

        // First request; later reloads come from the loop below or from the listeners.
        viewModel.getPaymentCode(openId)
        // The ticker sends once a second; the loop ends when the channel is cancelled.
        lifecycleScope.launch {
            // Every third tick polls the order status; tick 59 reloads the payment code
            for (tick in ticker) {
                // The count runs 0 to 58, with queries on 0, 3, …, 57, which is 20 per cycle. At
                // 59 it reloads instead of incrementing and restarts at 0, so a reload comes every
                // 60 ticks.
                if (tickCount == 59) {
                    tickCount = 0
                    viewModel.getPaymentCode(openId)
                } else {
                    if (tickCount % 3 == 0) {
                        // Nothing is queried until a code has loaded.
                        viewModel.paymentCode.value?.data?.let { data ->
                            viewModel.queryOrderStatus(
                                openId,
                                data
                            )
                        }
                    }
                    tickCount++
                }
            }
        }

        viewBinding.rootView.setOnClickListener {
            // Tapping anywhere on the root view closes the dialog.
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dialog window gets its status bar style and a background
        // drawn from the view model's bitmap.
        dialog?.apply {
            setLightStatusBar(false)
            window?.decorView?.background =
                BitmapDrawable(requireContext().resources, viewModel.qrCodeBitmap)
        }
    }

    private fun setScreenBrightness(value: Int) {
        val window = dialog?.window
        val layoutParam = window?.attributes
        // Window brightness is a 0 to 1 fraction. A saved 125 with a maximum of 255 gives about
        // 0.49. Nothing happens when the dialog or its window is null.
        layoutParam?.screenBrightness = value.toFloat() / maxBrightnessLazy.value
        window?.attributes = layoutParam
    }

    override fun onCancel(dialog: DialogInterface) {
        // Restores the brightness saved in onViewCreated when the dialog is cancelled.
        setScreenBrightness(viewModel.state)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Restores brightness before the base dismissal runs.
        setScreenBrightness(viewModel.state)
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        ticker.cancel()
        // Recycles the bitmap only if it is still live, then clears the reference so onResume
        // never draws a recycled bitmap.
        viewModel.qrCodeBitmap.let {
            if (it != null && !it.isRecycled) {
                it.recycle()
            }
            viewModel.qrCodeBitmap = null
        }
        super.onDestroy()
    }

    companion object {
        private const val OPEN_ID_KEY = "open_id"
    }
}
