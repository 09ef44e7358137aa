/*
 * Drives the sign-in screen: it restores a saved credential, offers an update dialog, and runs a
 * multi-step login through LoginViewModel, whose results arrive as LiveData in LOADING, SUCCESS or
 * ERROR states. A valid tap on the login button first asks whether a captcha is needed. That
 * answer either shows the captcha or requests login parameters, and the parameters observer then
 * submits the username, the password and an optional captcha. A successful login saves the
 * encrypted credential and starts a second login through loginXxcApp, whose result posts account
 * and explore events and opens MainActivity. The loading dialog is kept in BaseCache so separate
 * observers can close it, and a keyboard watcher shifts the logo and tvFixLogin.
 */
package com.lorratix.myxdu.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import cache.BaseCache
import coil.load
import coil.request.CachePolicy
import com.evnonix.eventbus.postEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lorratix.httputils.HttpUtils
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.exception.InactiveAccountException
import com.lorratix.myxdu.base.exception.PhoneBindingRequiredException
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityLoginBinding
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.myxdu.viewmodel.LoginViewModel
import com.lorratix.myxdu.widget.MessageDialog
import app.course.model.Credential
import crypto.PasswordEncryptor
import event.AccountEvent
import event.ExploreRefreshEvent
import event.ExploreUpdateEvent
import keyboard.KeyboardStatusWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import util.IntentArgsBuilder

class LoginActivity : BaseActivity<ActivityLoginBinding>(false) {
    val viewModel by viewModels<LoginViewModel>()
    override val viewBinding: ActivityLoginBinding by lazy { ActivityLoginBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Filled only by the loginParams observer and passed to each login call; being a
        // LinkedHashMap, it keeps the parameters in the order they were put in.
        val loginParams = LinkedHashMap<String, String>()
        // Becomes true on the first tap that passes the empty-field checks and is never set back
        // to false in this activity. Later taps therefore skip the captcha check and go straight
        // to getLoginParams, and the loginParams observer submits only while this is true.
        var continueLogin = false
        // tvFixLogin only refreshes the captcha image; it does not restart the login flow.
        viewBinding.tvFixLogin.setOnClickListener {
            loadCaptcha()
        }

        // 检查更新
        viewModel.updateInfo.observe(this) {
            // Errors and loading are ignored, so a failed update check never blocks login.
            when (it.status) {
                Status.ERROR -> {
                    // If failed then do nothing
                }
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    it.data?.let { info ->
                        info.run {
                            MessageDialog.Builder(this@LoginActivity)
                                .apply {
                                    message = getString(R.string.update_found, versionName)
                                    title = changelog
                                    // A forced update gets no "later" button, and with cancelable
                                    // false, updating now is the only button offered.
                                    if (!force) {
                                        positiveButtonText = getString(R.string.update_later)
                                        positiveListener = IgnoreDialogClickListener()
                                    }
                                    negativeButtonText = getString(R.string.update_now)
                                    negativeListener = ActivityDialogClickListener(this@LoginActivity, info, 0)
                                    cancelListener = DialogInterface.OnCancelListener { this@LoginActivity.finish() }
                                    cancelable = false
                                }
                                .show()
                        }
                    }
                }
            }
        }

        // 读取[加密的]用户名密码
        viewModel.userInfo.observe(this) {
            // Only a finished load fills the fields; a result without data leaves whatever the
            // user typed.
            if (it.status != Status.LOADING){
                it.data?.let { credential ->
                    viewBinding.studentId.text = SpannableStringBuilder(credential.username)
                    // The stored password is decrypted with the username as key input, the same
                    // pairing passed to encrypt when saving after a successful login; the !!
                    // throws if the saved username is null.
                    viewBinding.password.text = SpannableStringBuilder(PasswordEncryptor.decrypt(credential.password, credential.username!!))
                }
            }
        }

        // 检查本次登录是否需要验证码
        viewModel.captchaNeeded.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // A SUCCESS result is expected to carry a Boolean; the !! throws if it does
                    // not.
                    val captchaRequired = it.data!!
                    // This visibility is the flag the loginParams observer reads later to decide
                    // whether to send a captcha.
                    viewBinding.verificationGroup.isVisible = captchaRequired
                    if (captchaRequired) {
                        // When a captcha is required the flow stops here: a new image is loaded,
                        // and the user must tap login again, which, with continueLogin already
                        // true, goes straight to getLoginParams.
                        loadCaptcha()
                        Toast.makeText(
                            this,
                            getString(R.string.missing_captcha),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Without a captcha the flow continues on its own to fetching login
                        // parameters.
                        viewModel.getLoginParams()
                    }
                }
                Status.ERROR -> {
                    if (it.error is InactiveAccountException) {
                        Toast.makeText(
                            this,
                            getString(R.string.inactive_ids_account),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.check_for_captcha_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> {
                }
            }
        }

        // 获取登陆参数结果，登录
        viewModel.loginParams.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val result = it.data
                    // A successful result with null data is treated as an existing session, and
                    // nothing is submitted.
                    if (result == null) {
                        Toast.makeText(
                            this,
                            getString(R.string.already_logged_in),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Clearing before putAll drops keys left from an earlier attempt that the
                        // new response does not contain.
                        loginParams.clear()
                        loginParams.putAll(result)
                        // The fields are read when the parameters arrive, not at tap time, so any
                        // edits made in between are what gets submitted.
                        val username = viewBinding.studentId.text!!.toString()
                        val password = viewBinding.password.text!!.toString()
                        if (continueLogin) {
                            // A hidden captcha group sends null as the captcha; otherwise the
                            // typed text is sent as it is, even when empty.
                            if (viewBinding.verificationGroup.isGone)
                                viewModel.login(username, password, null, loginParams)
                            else {
                                val verifyCode = viewBinding.captcha.text.toString()
                                viewModel.login(username, password, verifyCode, loginParams)
                            }
                        }
                    }
                }
                Status.ERROR -> {
                    // When phone binding is required, a dialog that cannot be cancelled hands the
                    // choice to the two listener classes.
                    if (it.error is PhoneBindingRequiredException) {
                        MessageDialog.Builder(this).apply {
                            title = getString(R.string.need_to_bind_phone)
                            positiveButtonText = getString(R.string.bind_phone)
                            positiveListener = LoginErrorClickListener(this@LoginActivity, 0)
                            negativeButtonText = getString(R.string.cancel)
                            negativeListener = ActivityFinishDialogClickListener(this@LoginActivity)
                            cancelable = false
                        }.show()
                        // Clears the stored HTTP cookies, so a later attempt does not send this
                        // session's cookies.
                        HttpUtils.HttpHelper.clearCookies()
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.get_login_params_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> {
                }
            }
        }

        // 登录结果
        viewModel.loginResult.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Saving runs on the IO dispatcher to keep the database insert off the main
                    // thread; loginXxcApp below is called at once, without waiting for the save.
                    lifecycleScope.launch (Dispatchers.IO){
                        // The try runs inside the coroutine, so an exception thrown by the insert
                        // on the IO dispatcher is caught and reported on the main thread.
                        try {
                            // Saves the type "ids", the username, and the password encrypted with
                            // the username, the same pairing the userInfo observer passes to
                            // decrypt.
                            MyXdu.database.credentialDao().insert(
                                Credential(
                                    "ids",
                                    viewBinding.studentId.text.toString(),
                                    PasswordEncryptor.encrypt(viewBinding.password.text.toString(), viewBinding.studentId.text.toString())
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    this@LoginActivity,
                                    getString(R.string.save_password_error),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    // The second login gets the plain field text, not the encrypted copy, and its
                    // result reaches the xxcLogin observer.
                    viewModel.loginXxcApp(viewBinding.studentId.text!!.toString(), viewBinding.password.text!!.toString())
                }
                Status.ERROR -> {
                    // The loading dialog opened in the LOADING branch is closed first, and a fresh
                    // captcha image is requested for the next attempt.
                    BaseCache.dismissLoadingDialog()
                    loadCaptcha()
                    val error = it.error
                    // A Retrofit HttpException with status 401 is reported as wrong credentials,
                    // and the early return skips the generic message below.
                    if (error is HttpException && error.response()?.code() == 401) {
                        Toast.makeText(
                            this,
                            R.string.invalid_credentials,
                            Toast.LENGTH_SHORT
                        ).show()
                        return@observe
                    }
                    // Phone binding gets the same dialog as in the parameters step but with
                    // different listener classes; any other error shows the exception's message,
                    // which may be null.
                    when (error) {
                        is PhoneBindingRequiredException -> {
                            MessageDialog.Builder(this).apply {
                                title = getString(R.string.need_to_bind_phone)
                                positiveButtonText = getString(R.string.bind_phone)
                                positiveListener = LoginLinkDialogClickListener(this@LoginActivity, 0)
                                negativeButtonText = getString(R.string.cancel)
                                negativeListener = FinishDialogClickListener(this@LoginActivity, 0)
                                cancelable = false
                            }.show()
                            HttpUtils.HttpHelper.clearCookies()
                        }
                        else -> {
                            Toast.makeText(
                                this,
                                error?.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                Status.LOADING -> {
                    // Uses the shared loading layout with its tip text set to the logging-in
                    // string.
                    val dialogBuilder = MaterialAlertDialogBuilder(this)
                    val dialogLayout = View.inflate(this, R.layout.dialog_loading, null)
                    dialogLayout.apply {
                        findViewById<TextView>(R.id.tv_loading_tip).text = getString(R.string.logging_in)
                    }
                    // The dialog is stored in BaseCache so the ERROR and loginSuccess branches can
                    // dismiss it, even though they are in different observers.
                    BaseCache.mAlertDialog = dialogBuilder.apply {
                        setView(dialogLayout)
                        setCancelable(false)
                    }.create()
                    BaseCache.mAlertDialog?.show()
                }
            }
        }

        // 登录成功
        viewModel.xxcLogin.observe(this) { result ->
            if (result.status != Status.LOADING) {
                // Reached on both success and error of the second login, and in both cases the
                // user goes on into MainActivity.
                BaseCache.dismissLoadingDialog()


                postEvent(AccountEvent(viewBinding.studentId.text.toString()))
                postEvent(ExploreRefreshEvent(false))
                // ExploreUpdateEvent receives true when the second login failed and false when it
                // succeeded; AccountEvent carries the username as typed.
                postEvent(ExploreUpdateEvent(result.error != null))
                // Go back to Main
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                // finish removes the login screen, so pressing back in MainActivity does not
                // return here.
                finish()
            }
        }

        // The keyboard offset is used only while the keyboard is shown; hiding it restores fixed
        // margins.
        KeyboardStatusWatcher(this).listener = { visible, offset ->
            viewBinding.run {
                if (visible) {
                    imageLogo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = 48.dp
                    }
                    tvFixLogin.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // The offset is added to the current margin, so each visible callback adds
                        // to it until the hidden branch sets it back to 48dp.
                        bottomMargin += offset
                    }
                } else {
                    imageLogo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = 160.dp
                    }
                    tvFixLogin.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomMargin = 48.dp
                    }
                }
            }
        }

        viewBinding.captchaImage.setOnClickListener {
            loadCaptcha()
        }

        // 点击协议、协议高亮
        val handlerAgree = SpannableString(getString(R.string.agreement))
        // Span offsets are character positions in the agreement string and end-exclusive, so 7, 10
        // colours positions 7, 8 and 9. Changing that string resource means changing these numbers
        // too.
        handlerAgree.setSpan(ForegroundColorSpan(getColor(R.color.colorPrimary)), 7, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A ClickableSpan receives taps only because LinkMovementMethod is set on tvPrivacy below;
        // this one opens the agreement page through openWebView.
        handlerAgree.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebView(
                    IntentArgsBuilder.build(
                        mapOf(
                            "target" to "https://app.example/eula.html",
                            "title" to getString(R.string.eula),
                            "usePageTitle" to true
                        )
                    )
                )
            }

            // Removes the default underline of clickable text and keeps the rest of the default
            // link styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second pair of spans covers the privacy statement and follows the same pattern as
        // the agreement spans above.
        handlerAgree.setSpan(ForegroundColorSpan(getColor(R.color.colorPrimary)), 12, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        handlerAgree.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebView(
                    IntentArgsBuilder.build(
                        mapOf(
                            "target" to "https://app.example/privacy_policy.html",
                            "title" to getString(R.string.privacy_statement),
                            "usePageTitle" to true
                        )
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.tvPrivacy.run {
            setText(handlerAgree, TextView.BufferType.SPANNABLE)
            // A transparent highlight hides the background that LinkMovementMethod draws on a
            // pressed span.
            highlightColor = getColor(android.R.color.transparent)
            movementMethod = LinkMovementMethod.getInstance()
        }

        viewBinding.tvForgetPassword.setOnClickListener {
            openWebView(
                IntentArgsBuilder.build(
                    mapOf(
                        "target" to "https://mpass.xidian.edu.cn/retrieve/tools/findPwd",
                        "title" to getString(R.string.forget_password)
                    )
                )
            )
        }

        // 提交表单，进入登录流程
        viewBinding.login.setOnClickListener {
            // Only the first tap validates the fields and checks for a captcha. Once continueLogin
            // is true, a tap just requests new login parameters, and their observer then submits
            // the form.
            if (!continueLogin) {
                // 检查输入框
                when {
                    // The username is checked before the password, so when both are empty only the
                    // username message shows.
                    viewBinding.studentId.text.isNullOrEmpty() -> {
                        Toast.makeText(
                            this,
                            getString(R.string.empty_username),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    viewBinding.password.text.isNullOrEmpty() -> {
                        Toast.makeText(
                            this,
                            getString(R.string.empty_password),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    else -> {
                        continueLogin = true
                        // The first tap asks whether a captcha is needed; its observer goes on.
                        viewModel.checkIfCaptchaNeeded(System.currentTimeMillis(), viewBinding.studentId.text.toString())
                        return@setOnClickListener
                    }
                }
            }
            viewModel.getLoginParams()
        }

        // 检查更新
        viewModel.checkUpdate()
        // 读取明文用户名密码
        viewModel.loadUserInfo()
    }

    /**
     * Called from tvFixLogin, from the captcha image, after a captcha-required answer and after a
     * failed login.
     */
    fun loadCaptcha() {
        viewBinding.captchaImage.load("http://ids.xidian.edu.cn/authserver/getCaptcha.htl")
        {
            // Both caches are off because the address never changes, and a cached image would show
            // the previous captcha instead of a fresh one.
            diskCachePolicy(CachePolicy.DISABLED)
            memoryCachePolicy(CachePolicy.DISABLED)
        }
    }
}
