/*
 * Generic base activity that sets its content from a view binding, configures the action bar from
 * constructor flags, and restarts the whole app when it detects a restore after process death.
 * onCreate first checks a headless retained fragment, then calls the overridden setContentView,
 * which also asks the window for the display's highest-resolution, fastest mode, and finally sets
 * up the toolbar. The navigation helpers pair each start or finish with slide animations: forward
 * opens slide in from the right, and backward exits slide in from the left.
 */
package com.lorratix.myxdu.base.ui

import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.Display
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.ErrorHandlerActivity
import com.lorratix.myxdu.activity.WebViewActivity
import com.lorratix.myxdu.fragment.ProcessDeathDetectorFragment

abstract class BaseActivity<T : ViewBinding>(
    private val hasToolbar: Boolean,
    private val titleResId: Int? = null,
    private val showBackButton: Boolean = true
) : AppCompatActivity() {

    abstract val viewBinding: T

    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ErrorHandlerActivity skips the process-death check entirely.
        if (this !is ErrorHandlerActivity) {
            val detectorTag = "ProcessDeathDetectorFragmentTag"
            val processDeathDetectorFragment =
                supportFragmentManager.findFragmentByTag(detectorTag) as? ProcessDeathDetectorFragment
            // A retained instance keeps the false flag set below across configuration changes in
            // the same process, so a restore that finds needsLoad true triggers a full restart.
            // With no saved state it is a fresh start, and no restart happens.
            if (savedInstanceState != null && processDeathDetectorFragment?.needsLoad == true) {
                // Restart the app from its launcher activity and end the current process
                val launchIntent =
                    packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent != null) {
                    startActivity(Intent.makeRestartActivityTask(launchIntent.component))
                }
                // finishAffinity closes this task's activities before the process exits, so none
                // of the setup below runs in this branch.
                finishAffinity()
                Runtime.getRuntime()
                    .exit(0)
            } else if (processDeathDetectorFragment == null) {
                // The fragment is added only when none is found by tag, and container id 0 keeps
                // it headless.
                supportFragmentManager.beginTransaction().apply {
                    add(0, ProcessDeathDetectorFragment().apply {
                        needsLoad = false
                        retainInstance = true
                    }, detectorTag)
                }.commit()
            }
        }

        // viewBinding must be ready here, since it is read before any toolbar setup.
        setContentView(viewBinding.root)

        if (hasToolbar) {
            // Without the back button the home indicator is reset by passing null, and the title
            // is set only when a resource id was given.
            if (showBackButton) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            } else {
                supportActionBar?.setHomeAsUpIndicator(null)
            }
            if (titleResId != null) {
                supportActionBar?.setTitle(titleResId)
            }
        } else {
            supportActionBar?.hide()
        }
    }

    /**
     * Default back navigation button event
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A home press finishes with the backward slide, but super's result is still returned.
        if (item.itemId == android.R.id.home) {
            finishWithAnimation()
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)

        val displayManager =
            ContextCompat.getSystemService(this, DisplayManager::class.java)
        val activityDisplay =
            displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
        if (activityDisplay != null) {
            // Highest resolution first, then highest refresh rate
            val maxDisplayMode = activityDisplay.supportedModes.apply {
                // The comparator is negated so modes sort descending, and equal pixel areas fall
                // back to refresh rate. For example, 1080x2400@60 against 1080x2400@120 puts the
                // 120 Hz mode first, while 1440x3200@60 beats both because its area is larger.
                sortWith(Comparator { o1, o2 ->
                    -if ((o1!!.physicalHeight * o1.physicalWidth) == (o2!!.physicalHeight * o2.physicalWidth)) {
                        (o1.refreshRate).compareTo(o2.refreshRate)
                    } else {
                        (o1.physicalHeight * o1.physicalWidth).compareTo((o2.physicalHeight * o2.physicalWidth))
                    }
                })
            }[0]
            // Reassigning attributes makes the window apply the changed preferredDisplayModeId.
            window.apply {
                attributes = attributes.apply {
                    // Update higher refresh rate
                    preferredDisplayModeId = maxDisplayMode.modeId
                }
            }
        }
    }

    fun finishWithAnimation() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * The target URI travels to WebViewActivity as the "uri" extra.
     */
    fun openWebView(uri: String) {
        val intent = Intent(this, WebViewActivity::class.java).putExtra("uri", uri)
        startActivityWithAnimation(intent)
    }

    fun startActivityWithAnimation(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
