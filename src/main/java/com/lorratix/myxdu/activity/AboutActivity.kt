/*
 * Builds the about screen, wires each row to its click listener and then reacts to two streams.
 * The sticky account event makes the feedback row clickable, even when the event was sent before
 * this screen opened. The view model's update result becomes a toast or an update dialog.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.evnonix.eventbus.observeEvent
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityAboutBinding
import com.lorratix.myxdu.viewmodel.AboutViewModel
import com.lorratix.myxdu.widget.MessageDialog
import event.AccountEvent
import util.AppInfo

/**
 * The about screen: the version, a manual update check, the website, feedback, the open-source
 * list, the privacy statement and the EULA. Each row's listener takes this activity as its host
 * with action 0.
 */
class AboutActivity : BaseActivity<ActivityAboutBinding>(true, R.string.about) {
    /**
     * Lazy, so the layout is inflated once, on first read, and onCreate below works on that same
     * binding.
     */
    override val viewBinding by lazy { ActivityAboutBinding.inflate(layoutInflater) }
    val viewModel: AboutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewBinding) {
            // The version name comes from AppInfo and is put into the version_name string's
            // format.
            tvVersion.text = getString(R.string.version_name, AppInfo.versionName)
            layoutUpdate.setOnClickListener(ActivityClickListener(this@AboutActivity, 0))
            layoutWebsite.setOnClickListener(CaptchaImageClickListener(0, this@AboutActivity))
            layoutOpenSource.setOnClickListener(ActivityNavClickListener(this@AboutActivity, 0))
            layoutPrivacyPolicy.setOnClickListener(CopyCrashClickListener(this@AboutActivity, 0))
            layoutEula.setOnClickListener(WaterNavigationClickListener(this@AboutActivity, 0))
        }
        // The feedback page knows the student by the id, so its row answers once the account is known.
        observeEvent<AccountEvent>(isSticky = true) {
            // Each new account event replaces the listener, so the row always uses the latest
            // student id.
            viewBinding.layoutFeedback.setOnClickListener(
                ActionClickListener(this, it.studentId, ActionClickListener.KIND_ABOUT)
            )
        }
        viewModel.updateResultLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val updateInfo = it.data
                    // A success without data means the check found nothing newer.
                    if (updateInfo == null) {
                        Toast.makeText(this, R.string.no_update_found, Toast.LENGTH_SHORT).show()
                        return@observe
                    }
                    // As on the main screen: a forced update has no "later" and cannot be cancelled.
                    MessageDialog.Builder(this).apply {
                        // The version goes in the message and the changelog in the title.
                        message = getString(R.string.update_found, updateInfo.versionName)
                        title = updateInfo.changelog
                        if (!updateInfo.force) {
                            positiveButtonText = getString(R.string.update_later)
                            positiveListener = CodedDialogClickListener(0)
                        }
                        // Update now is always offered, on the negative button, whether or not the
                        // update is forced.
                        negativeButtonText = getString(R.string.update_now)
                        cancelable = false
                        negativeListener = UpdateDialogClickListener(this@AboutActivity, updateInfo, 0)
                        cancelListener = FinishOnCancelListener(this@AboutActivity, 0)
                    }.show()
                }
                // An error is only reported as a short toast with its message; the screen stays as
                // it is.
                Status.ERROR -> Toast.makeText(this, it.error?.message, Toast.LENGTH_SHORT).show()
                Status.LOADING -> {}
            }
        }
    }
}
