/*
 * Shows the user's saved water devices and runs login, captcha and device start/stop against a
 * WaterViewModel. onCreate sets up the empty/error state layout and a device grid, then builds one
 * reusable login dialog. Its captcha image and its send button share one random key. It then
 * subscribes to the view model's LiveData results and finally calls checkUserInfo. That result
 * leads either to loading favorites or to opening the login dialog. accountId is written by the
 * check and login results and read by every favorites reload, while device info, launch and status
 * results update the current-device card and schedule delayed refreshes through
 * refreshAccountAndDevices.
 */
package com.lorratix.myxdu.activity

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.ColorStateList
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import cache.BaseCache
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.exception.EmptyUserInfoException
import com.lorratix.myxdu.base.exception.InvalidUserInfoException
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityWaterBinding
import com.lorratix.myxdu.databinding.ItemWaterDeviceBinding
import com.lorratix.myxdu.model.main.WaterDevice
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.myxdu.utils.ktx.onRetry
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.viewmodel.WaterViewModel
import com.lorratix.myxdu.widget.MessageDialog
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * BaseActivity receives hasToolbar = true and the title resource; the layout it shows comes from
 * the viewBinding override below.
 */
class WaterActivity : BaseActivity<ActivityWaterBinding>(
    hasToolbar = true,
    titleResId = R.string.water_title
) {

    /**
     * Obtained through viewModels(), so the view model is scoped to this activity and outlives
     * configuration changes, while the observers below are registered again in each onCreate.
     */
    val viewModel: WaterViewModel by viewModels()
    /**
     * Stays true until the first successful favorites result, so only the first load shows the
     * full-screen loading and error states; later reloads leave the current list on screen.
     */
    private var isFirstLoad = true
    /**
     * Starts empty and is filled by checkUserInfoResult or loginResult. Favorites loads, adds and
     * refreshes all pass it, so any call made before then passes the initial value.
     */
    var accountId: String = ""
    /**
     * Set from the first element of the pair delivered by a successful checkUserInfoResult.
     */
    var accountToken: String = ""
    /**
     * Id of the device shown in the current-device card, set only when deviceInfo reports state 0
     * or 1; refreshAccountAndDevices is called with it.
     */
    private var selectedDeviceId: String = ""

    // The scanner's result: a device QR code is added to favorites under the current accountId.
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Each result builds a new ActivityCallbacks around this activity and hands it the
        // ActivityResult.
        ActivityCallbacks(this).onActivityResult(it)
    }

    /**
     * lazy defers inflation until the first access, when the activity's layoutInflater is usable.
     */
    override val viewBinding: ActivityWaterBinding by lazy {
        ActivityWaterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty state uses the no_used_devices tip, and retry reloads favorites for whatever
        // accountId holds at that moment.
        viewBinding.stateLayout.apply {
            setEmptyTips(R.string.no_used_devices)
            onRetry {
                viewModel.getFavoriteDevices(accountId)
            }
        }
        // Rows are recycled, so each bind takes the row's WaterDevice and installs new click and
        // long-click listeners that capture that device.
        viewBinding.recViewWaterDevices.grid().setup {
            addType<WaterDevice>(R.layout.item_water_device)
            onBind {
                ItemWaterDeviceBinding.bind(itemView).apply {
                    val deviceData = getModel<WaterDevice>()
                    deviceName.text = deviceData.name
                    // Constructed with this activity, the number 2 and the bound device, and set
                    // as the row's click listener.
                    val favoriteDevices =
                        MultiActionClickListener(this@WaterActivity, 2, deviceData)
                    root.setOnClickListener(favoriteDevices)
                    deviceStatus.run {
                        // Every branch sets visibility itself, so a recycled row hidden by
                        // BEING_USED becomes visible again when it is rebound to another status.
                        when (deviceData.status) {
                            WaterDevice.Status.OFFLINE -> {
                                visibility = View.VISIBLE
                                text = getString(R.string.water_device_status_offline)
                                // Colors are resolved through ContextCompat against the item's
                                // context and wrapped in a single-color ColorStateList for the
                                // chip tint.
                                backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(this@onBind.context, R.color.redColorChip)
                                )
                                setTextColor(
                                    ContextCompat.getColor(this@onBind.context, R.color.appRedColor)
                                )
                            }

                            // IDLE is shown with the green chip and the water_device_status_using
                            // label; OFFLINE and BEING_OCCUPIED share the red chip.
                            WaterDevice.Status.IDLE -> {
                                visibility = View.VISIBLE
                                text = getString(R.string.water_device_status_using)
                                backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(this@onBind.context, R.color.greenColorChip)
                                )
                                setTextColor(
                                    ContextCompat.getColor(this@onBind.context, R.color.appGreenColor)
                                )
                            }

                            WaterDevice.Status.BEING_OCCUPIED -> {
                                visibility = View.VISIBLE
                                text = getString(R.string.water_device_status_occupied)
                                backgroundTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(this@onBind.context, R.color.redColorChip)
                                )
                                setTextColor(
                                    ContextCompat.getColor(this@onBind.context, R.color.appRedColor)
                                )
                            }

                            // BEING_USED hides the chip entirely; the device card shows it in use.
                            WaterDevice.Status.BEING_USED -> {
                                visibility = View.GONE
                                text = ""
                            }
                        }
                    }
                    val favoriteDeviceClickListener =
                        WaterDeviceLongClickListener(this@WaterActivity, deviceData)
                    root.setOnLongClickListener(favoriteDeviceClickListener)
                }
            }
        }.models = emptyList()

        viewBinding.run {
            // The scan entry gets a WaterNavigationClickListener with 3, and the manual-entry
            // entry gets an ActivityClickListener with 2.
            tvScan.setOnClickListener(WaterNavigationClickListener(this@WaterActivity, 3))
            tvInput.setOnClickListener(ActivityClickListener(this@WaterActivity, 2))
        }
        // login dialog
        val randomKey = Random.nextDouble()
        val url = "https://i.hnkzy.com/api/v1/captcha/?s=$randomKey"
        // Inflated with no parent and padded 12 dp on the left, right and bottom, with no top
        // padding.
        val contentView = View.inflate(this, R.layout.dialog_water_login, null).apply {
            setPadding(12.dp, 0, 12.dp, 12.dp)
        }
        val imageCaptchaEditText =
            contentView.findViewById<TextInputEditText>(R.id.image_captcha)
        val captchaImage = contentView.findViewById<ImageView>(R.id.captcha_image)
        val messageCaptchaEditText =
            contentView.findViewById<TextInputEditText>(R.id.message_captcha)
        val sendMessageButton =
            contentView.findViewById<MaterialButton>(R.id.send_message_captcha)
        sendMessageButton.setOnClickListener(
            CaptchaSubmitClickListener(
                imageCaptchaEditText,
                this,
                randomKey
            )
        )
        contentView.findViewById<MaterialButton>(R.id.water_login)
            .setOnClickListener(OpenLinkListener(messageCaptchaEditText, this, 1))
        contentView.findViewById<MaterialButton>(R.id.water_exit)
            .setOnClickListener(ActivityNavClickListener(this, 1))
        // The paths below reload the captcha image by calling captchaImage.performClick(), which
        // runs this listener with the same url.
        captchaImage.setOnClickListener(CaptchaImageClickListener(2, url))
        // A single dialog instance is built once and shown again whenever a login is needed.
        val loginDialog = MessageDialog().apply {
            title = this@WaterActivity.getString(R.string.water_login)
            customView = contentView
        }
        // result of sending message captcha
        val messageCountDownTimer = CaptchaCountdownTimer(Ref.IntRef().apply { element = 60 },
            sendMessageButton)
        // On success the send button is cleared and disabled before the countdown starts. On error
        // the message is toasted and the captcha image is clicked again.
        viewModel.messageCaptcha.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    Toast.makeText(
                        this,
                        R.string.water_message_sent,
                        Toast.LENGTH_SHORT
                    ).show()
                    sendMessageButton.text = ""
                    sendMessageButton.isEnabled = false
                    messageCountDownTimer.start()
                }

                Status.ERROR -> {
                    Toast.makeText(
                        this,
                        it.error?.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    captchaImage.performClick()
                }

                else -> {}
            }
        }
        // Result of the stored-credential check started at the end of onCreate; LOADING shows the
        // shared loading dialog and each final state dismisses it.
        viewModel.checkUserInfoResult.observe(this) {
            when (it.status) {
                Status.ERROR -> {
                    BaseCache.dismissLoadingDialog()
                    // Only an exact match with this message opens the login dialog and reloads the
                    // captcha; any other error shows a message dialog instead.
                    if (it.error?.message == "登录状态已过期") {
                        loginDialog.show(supportFragmentManager, null)
                        captchaImage.performClick()
                    } else {
                        // Empty or invalid user info maps to water_missing_info; any other error
                        // puts its message into the water_login_error format.
                        val errorMsg =
                            if (it.error is EmptyUserInfoException || it.error is InvalidUserInfoException) {
                                getString(R.string.water_missing_info)
                            } else {
                                getString(
                                    R.string.water_login_error,
                                    it.error?.message
                                )
                            }
                        MessageDialog().apply {
                            message = errorMsg
                            positiveButtonText = this@WaterActivity.getString(R.string.ok)
                            positiveListener = LoginErrorClickListener(this@WaterActivity, 3)
                        }.show(supportFragmentManager, null)
                    }
                }

                Status.LOADING -> {
                    BaseCache.showLoadingDialog(this, "加载中...")
                }

                Status.SUCCESS -> {
                    BaseCache.dismissLoadingDialog()
                    // Success data is treated as a Pair whose first element is a String; any other
                    // shape throws ClassCastException here.
                    accountToken = (it.data as Pair<*, *>).first as String
                    // A non-null second element becomes accountId and loads favorites. A null one
                    // opens the login dialog, even though the token was already stored.
                    it.data.second?.let { id ->
                        accountId = id as String
                        viewModel.getFavoriteDevices(accountId)
                    } ?: run {
                        loginDialog.show(supportFragmentManager, null)
                        captchaImage.performClick()
                    }
                    // Dynamic shortcuts need API 25 (N_MR1). Every success republishes the
                    // shortcut with the id "water", which updates the existing one rather than
                    // adding a duplicate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        val shortcut = ShortcutInfo.Builder(this, "water")
                            .setShortLabel(getString(R.string.water_title))
                            .setLongLabel(getString(R.string.water_title))
                            .setIcon(
                                Icon.createWithResource(
                                    this,
                                    R.drawable.ic_water_shortcut
                                )
                            )
                            .setIntent(
                                Intent(this, WaterActivity::class.java)
                                    .setAction(Intent.ACTION_VIEW)
                            )
                            .build()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            val shortcutManager =
                                MyXdu.context.getSystemService(ShortcutManager::class.java)
                            shortcutManager.addDynamicShortcuts(listOf(shortcut))
                        }
                    }
                }

                else -> {}
            }
        }
        // On success the countdown is cancelled and the dialog closed before the returned String
        // becomes accountId and favorites reload. On error only a toast is shown and the dialog
        // stays open.
        viewModel.loginResult.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    BaseCache.dismissLoadingDialog()
                    messageCountDownTimer.cancel()
                    loginDialog.dismiss()
                    accountId = it.data as String
                    viewModel.getFavoriteDevices(accountId)
                }

                Status.ERROR -> {
                    BaseCache.dismissLoadingDialog()
                    Toast.makeText(
                        this,
                        getString(R.string.water_login_error, it.error?.message),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                Status.LOADING -> {
                    BaseCache.showLoadingDialog(this, "加载中...")
                }

                else -> {}
            }
        }
        // Loading and error only change the screen during the first load; after that they are
        // ignored and the previous list stays visible.
        viewModel.favoriteDeviceList.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    if (isFirstLoad) {
                        viewBinding.stateLayout.showLoading()
                    }
                }

                Status.SUCCESS -> {
                    // Models are replaced before the state is chosen; both null and an empty list
                    // show the empty state, and either marks the first load as done.
                    viewBinding.recViewWaterDevices.models = it.data
                    if (it.data.isNullOrEmpty()) {
                        viewBinding.stateLayout.showEmpty()
                    } else {
                        viewBinding.stateLayout.showContent()
                    }
                    isFirstLoad = false
                }

                Status.ERROR -> {
                    if (isFirstLoad) {
                        viewBinding.stateLayout.showError()
                    }
                }

                else -> {}
            }
        }
        // A successful delete reloads the whole favorites list instead of removing the row
        // locally.
        viewModel.deleteFavorite.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    viewModel.getFavoriteDevices(accountId)
                }

                Status.ERROR -> {
                    Toast.makeText(this, it.error?.message, Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }
        // Only states 0 and 1 fill the card and set selectedDeviceId; any other state leaves the
        // card as it was. For example, state 1 shows the stop label and schedules a refresh 3
        // seconds later. Null success data throws at the !!.
        viewModel.deviceInfo.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data!!.let { device ->
                        if (device.state == 0 || device.state == 1) {
                            viewBinding.currentDevice.text = device.name
                            viewBinding.accountBalance.text =
                                getString(R.string.water_balance, device.balance)
                            viewBinding.cardViewCurrentWaterDevice.visibility = View.VISIBLE
                            selectedDeviceId = device.id
                            when (device.state) {
                                0 -> {
                                    viewBinding.startUse.text = getString(R.string.water_use)
                                }

                                1 -> {
                                    viewBinding.startUse.text = getString(R.string.water_stop)
                                    refreshAccountAndDevices(selectedDeviceId)
                                }
                            }
                            // The start button listener is replaced on each accepted result and
                            // receives the whole result wrapper and the number 1.
                            viewBinding.startUse.setOnClickListener(
                                ActionClickListener(this, it, 1)
                            )
                        }
                    }
                }

                Status.ERROR -> {
                    Toast.makeText(
                        this,
                        getString(R.string.water_get_device_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        }
        // A successful launch switches the label to stop and schedules the delayed refresh for the
        // selected device.
        viewModel.launchDeviceState.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.startUse.text = getString(R.string.water_stop)
                    refreshAccountAndDevices(selectedDeviceId)
                }

                Status.ERROR -> {
                    Toast.makeText(this, it.error?.message, Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }
        // A successful stop only resets the label; no refresh is scheduled here.
        viewModel.stopDevice.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.startUse.text = getString(R.string.water_use)
                }

                Status.ERROR -> {
                    Toast.makeText(this, it.error?.message, Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }
        // Data is a pair of device status and balance. IDLE resets the label, while any other
        // status schedules another refresh; if that refresh posts here again, a busy device is
        // re-polled every 3 seconds until it reports IDLE.
        viewModel.deviceStatus.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    run {
                        viewBinding.accountBalance.text =
                            getString(R.string.water_balance, it.data!!.second)
                        if (it.data!!.first == WaterDevice.Status.IDLE) {
                            viewBinding.startUse.text = getString(R.string.water_use)
                        } else {
                            refreshAccountAndDevices(selectedDeviceId)
                        }
                    }
                }

                Status.ERROR -> {
                    Toast.makeText(
                        this,
                        getString(R.string.water_refresh_balance_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        }
        // A decoded scan is added to favorites for the current accountId. The addFavorite observer
        // then reloads the list on success or toasts the error.
        viewModel.qrScan.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    viewModel.addFavoriteDevice(it.data!!, accountId)
                }

                Status.ERROR -> {
                    Toast.makeText(this, it.error?.message, Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }
        viewModel.addFavorite.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    viewModel.getFavoriteDevices(accountId)
                }

                Status.ERROR -> {
                    Toast.makeText(this, it.error?.message, Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }

        // reset the stored account if it is not a number
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key yields the default, and the !! relies on that default. For example, "12a"
        // fails toLongOrNull and is reset, while "12345" is kept.
        val account = sharedPreferences.getString("account_life798", "")!!
        if (account.toLongOrNull() == null) {
            sharedPreferences.edit {
                putString("account_life798", "")
            }
        }
        // Runs last, so every observer above is already registered when this check starts the
        // chain toward favorites or the login dialog.
        viewModel.checkUserInfo()
    }

    /**
     * Launched in lifecycleScope, so a pending refresh is cancelled when the activity is
     * destroyed. Each call starts its own coroutine, so repeated calls within 3 seconds each
     * trigger a separate refresh and reload. accountId is read when the delay ends, not when the
     * call is made.
     */
    private fun refreshAccountAndDevices(deviceId: String) {
        lifecycleScope.launch {
            delay(3000)
            viewModel.refreshBalanceAndDeviceStatus(deviceId, accountId)
            viewModel.getFavoriteDevices(accountId)
        }
    }
}
