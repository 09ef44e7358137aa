/*
 * Serves callbacks for several screens from one object. Each member casts host to the one activity
 * that uses it, so a member called for any other activity throws ClassCastException. For the water
 * screen, a granted camera permission launches the scanner through resultLauncher, and a scan
 * result is checked and forwarded to its view model. The score, exam and main screens use the
 * selection, tab and navigation members.
 */
package com.lorratix.myxdu.activity

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.king.zxing.CaptureActivity
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.widget.MessageSelectListener
import com.google.android.material.navigation.NavigationBarView
import com.permissionx.guolindev.callback.RequestCallback

/**
 * Callback object shared by several activities; each member casts [host]
 * to the activity it belongs to.
 */
class ActivityCallbacks(
    val host: BaseActivity<*>,
) : ActivityResultCallback<Any?>, MessageSelectListener, NavigationBarView.OnItemSelectedListener,
    TabLayoutMediator.TabConfigurationStrategy, RequestCallback {
    /**
     * Anything but RESULT_OK with a data intent is ignored. A scanned string starting with the
     * fixed URL prefix loses that prefix, and the rest goes to scanQrCode with the account id:
     * prefix plus ABC becomes scanQrCode(ABC, accountId). A missing or different string shows the
     * mismatch toast.
     */
    override fun onActivityResult(value: Any?) {
        val act = host as WaterActivity
        val result = value as ActivityResult

        val intent = result.data
        if (result.resultCode == Activity.RESULT_OK && intent !== null) {
            val content = intent.getStringExtra("SCAN_RESULT")
            if (content != null && content.startsWith("https://i.hnkzy.com/q/1/")) {
                act.viewModel.scanQrCode(content.removePrefix("https://i.hnkzy.com/q/1/"), act.accountId)
            } else {
                Toast.makeText(act, act.getString(R.string.water_mismatch_qrcode), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onSelected(index: Int, name: CharSequence?) {
        val activity = host as ScoreActivity
        // toString turns a null name into the text "null" before it reaches getScores.
        activity.viewModel.getScores(name.toString())
        activity.viewBinding.currentTerm.text = name
    }

    override fun onConfigureTab(tab: TabLayout.Tab, index: Int) {
        val activity = host as ExamActivity
        // Index 0 gets the unfinished title and 1 the finished title; any other index gets the
        // college title.
        when (index) {
            0 -> tab.setText(activity.getString(R.string.exam_unfinished))
            1 -> tab.setText(activity.getString(R.string.exam_finished))
            else -> tab.setText(activity.getString(R.string.exam_college))
        }
    }

    override fun onResult(successful: Boolean, permission: List<String>, denyList: List<String>) {
        val activity = host as WaterActivity
        // A grant opens a single, non-continuous scan titled with water_scan. A denial only shows
        // a hard-coded toast.
        if (successful) {
            Intent(activity, CaptureActivity::class.java)
                .putExtra("key_title", activity.getString(R.string.water_scan))
                .putExtra("key_continuous_scan", false)
                .let(activity.resultLauncher::launch)
        } else {
            Toast.makeText(activity, "不授予相机权限是无法扫描二维码的", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = host as MainActivity
        // An id not listed leaves currentFragmentIndex unchanged, so the current fragment is shown
        // again. Returning true marks the item as selected.
        when (item.itemId) {
            R.id.navigation_summary -> activity.currentFragmentIndex = 0
            R.id.navigation_explore -> activity.currentFragmentIndex = 1
            R.id.navigation_me -> activity.currentFragmentIndex = 2
        }
        activity.showFragment(activity.currentFragmentIndex)
        return true
    }
}
