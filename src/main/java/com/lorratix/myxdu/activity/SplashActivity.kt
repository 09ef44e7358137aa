/*
 * Shows a splash screen while the view model restores saved credentials, attempts an automatic
 * login and fetches a splash image, then sends the user to the login or main screen. Observers on
 * the view model's LiveData post account, login and splash results to an application-scope event
 * bus. When the image load ends, or there is no image, the activity sets mutableFlowTrigger on the
 * view model. loginCompletion is where the route is chosen, and it reads the current credentials,
 * loginStatus and splash values, so those must already be set when it emits.
 */
package com.lorratix.myxdu.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import coil.load
import com.evnonix.eventbus.store.ApplicationScopeViewModelProvider
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.exception.PhoneBindingRequiredException
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivitySplashBinding
import com.lorratix.myxdu.viewmodel.SplashViewModel
import com.lorratix.myxdu.widget.MessageDialog
import com.drake.statusbar.statusBarHeight
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.IOException
import event.AccountEvent
import event.ExploreRefreshEvent
import event.ExploreUpdateEvent

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>(false) {

    override val viewBinding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    private val viewModel: SplashViewModel by viewModels()

    /**
     * Read once, on first use, from the "show_splash" preference; it defaults to true when unset
     * and is passed to continueLogin each time credentials emit.
     */
    private val isSplashEnabled by lazy {
        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_splash", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each margin is raised by the status bar height on top of the layout's own value;
        // reassigning the modified params makes the view lay out again with the new margin.
        val lp = viewBinding.tvStatement.layoutParams as ConstraintLayout.LayoutParams
        lp.bottomMargin += statusBarHeight
        viewBinding.tvStatement.layoutParams = lp
        val lp_ = viewBinding.imageSlogan.layoutParams as ConstraintLayout.LayoutParams
        lp_.bottomMargin += statusBarHeight
        viewBinding.imageSlogan.layoutParams = lp_

        viewModel.apply {
            // The AccountEvent is posted only when credentials exist, and the !! throws if
            // encryptPassword() yields a null username. continueLogin still runs when data is
            // null, so the no-credentials path reaches loginCompletion too.
            credentials.observe(this@SplashActivity) { resource ->
                resource.data?.let {
                    ApplicationScopeViewModelProvider.getEventBusCore()
                        .postEvent(AccountEvent::class.java.name, AccountEvent(it.encryptPassword().username!!))
                }
                continueLogin(resource.data, isSplashEnabled)
            }

            // Each emission sets mutableFlowTrigger once: directly when there is no splash data,
            // otherwise from Coil's listener after the image load succeeds or fails.
            splash.observe(this@SplashActivity) { resource ->
                resource.data?.let {
                    viewBinding.imageSplash.load(it.url) {
                        listener(onError = {_, _ ->
                            viewModel.mutableFlowTrigger.setValue(Unit)
                        }, onSuccess = { _, _ -> viewModel.mutableFlowTrigger.setValue(Unit) })
                    }
                } ?: viewModel.mutableFlowTrigger.setValue(Unit)


            }

            // The event's flag is true only when the login resource has ERROR status.
            loginStatus.observe(this@SplashActivity) {
                ApplicationScopeViewModelProvider.getEventBusCore()
                    .postEvent(
                        ExploreRefreshEvent::class.java.name,
                        ExploreRefreshEvent(it.status == Status.ERROR)
                    )
            }

            // The event's flag is true when the splash resource carries an error.
            splashStatus.observe(this@SplashActivity) {
                ApplicationScopeViewModelProvider.getEventBusCore()
                    .postEvent(ExploreUpdateEvent::class.java.name, ExploreUpdateEvent(it.error != null))
            }

            // Null emissions are ignored. Branches are checked in order: missing credentials, then
            // successful login, then an IOException, then a phone-binding requirement, and
            // anything else falls to the auto-login failure dialog.
            loginCompletion.observe(this@SplashActivity) {
                it?.also {
                    if (viewModel.credentials.value?.data == null) {
                        val intent = Intent(this@SplashActivity, LoginActivity::class.java)

                        lifecycleScope.launch {
                            // A non-empty splash URL keeps the image up for 3000 ms before
                            // leaving; a null or empty URL gives 0 ms, so navigation happens at
                            // once.
                            delay(
                                if (viewModel.splash.value?.data?.url.isNullOrEmpty()) {
                                    0
                                } else {
                                    3000
                                }
                            )
                            startActivity(intent)
                            finish()
                        }
                    } else if (viewModel.loginStatus.value?.status == Status.SUCCESS) {
                        val intent = Intent(this@SplashActivity, MainActivity::class.java)
                        lifecycleScope.launch {
                            delay(
                                if (viewModel.splash.value?.data?.url.isNullOrEmpty()) {
                                    0
                                } else {
                                    3000
                                }
                            )
                            startActivity(intent)
                            finish()
                        }
                    } else if (viewModel.loginStatus.value?.error is IOException) {
                        // A network failure opens the main screen right away, with no splash delay
                        // and no dialog.
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                        finish()
                    } else if (viewModel.loginStatus.value?.error is PhoneBindingRequiredException) {
                        // The "bind phone" action sits on the negative button and opens the login
                        // screen, while the positive "cancel" button only finishes this activity;
                        // isCancelable false means one of the two buttons must be pressed.
                        MessageDialog()
                            .apply {
                                title = this@SplashActivity.getString(R.string.need_to_bind_phone)
                                message = null
                                negativeButtonText = this@SplashActivity.getString(R.string.bind_phone)
                                positiveButtonText = this@SplashActivity.getString(R.string.cancel)
                                negativeListener = DialogInterface.OnClickListener { _, _ ->
                                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                                    finish()
                                }
                                positiveListener = DialogInterface.OnClickListener { _, _ ->
                                    finish()
                                }
                                isCancelable = false
                            }
                            .show(this@SplashActivity.supportFragmentManager, null)
                    } else {
                        MessageDialog()
                            .apply {
                                // The "。" argument is formatted into the auto_login_failed string
                                // resource.
                                title = this@SplashActivity.getString(R.string.auto_login_failed, "。")
                                message = null
                                negativeButtonText = this@SplashActivity.getString(R.string.enter_offline_mode)
                                positiveButtonText = this@SplashActivity.getString(R.string.re_login)
                                positiveListener = DialogInterface.OnClickListener { _, _ ->
                                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                                    finish()
                                }
                                negativeListener = DialogInterface.OnClickListener { _, _ ->
                                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                                    finish()
                                }
                                isCancelable = false
                            }
                            .show(this@SplashActivity.supportFragmentManager, null)


                    }

                }
            }

            // Called only after every observer above is registered.
            loadUserInfo()
        }
    }
}
