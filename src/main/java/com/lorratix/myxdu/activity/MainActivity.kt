/*
 * Hosts the app's three top-level screens (summary, explore, me) as fragments in one container and
 * switches between them by hiding and showing, so each keeps its state. On creation it wires the
 * bottom navigation, shows an update dialog when the view model reports one, and subscribes to
 * app-wide events. An account event builds or recovers the fragment list and sets the global
 * watermark style. A refresh event records restricted mode and, the first time only, subscribes to
 * update events that may show an offline-mode dialog. The shown tab index is saved so restored
 * fragments can be matched up again.
 */
package com.lorratix.myxdu.activity

import android.graphics.Paint
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.drake.statusbar.immersive
import com.evnonix.eventbus.store.ApplicationScopeViewModelProvider
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityMainBinding
import com.lorratix.myxdu.fragment.ExploreFragment
import com.lorratix.myxdu.fragment.MeFragment
import com.lorratix.myxdu.fragment.SummaryFragment
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.myxdu.utils.ktx.sp
import com.lorratix.myxdu.viewmodel.MainViewModel
import com.lorratix.myxdu.widget.MessageDialog
import event.AccountEvent
import event.ExploreRefreshEvent
import event.ExploreUpdateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import watermark.WaterMark
import watermark.WaterMarkConfig

class MainActivity : BaseActivity<ActivityMainBinding>(false) {
    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    private val fragments = ArrayList<Fragment>() // 用于存储 Fragment 实例
    private var currentFragment: Fragment? = null
    var currentFragmentIndex = 0 // 用于保存当前显示的 Fragment 的索引

    /**
     * Set by the first back press and cleared by a coroutine 2000 ms later; only a second press
     * while it is still true reaches the default back handling.
     */
    private var backPressPending: Boolean = false

    /**
     * Latest restricted-mode flag from a refresh event, kept so the update observer reads the
     * current value when it fires rather than one captured earlier.
     */
    private var exploreRestrictedMode: Boolean = false
    /**
     * Guards against registering the update-event observer more than once, since refresh events
     * may arrive many times.
     */
    private var exploreUpdateObserved: Boolean = false
    override fun onBackPressed() {
        if (backPressPending) {
            super.onBackPressed()
        } else {
            backPressPending = true
            Toast.makeText(this, getString(R.string.press_again), Toast.LENGTH_SHORT).show()

            lifecycleScope.launch {
                // 两秒内按下了第二次返回键
                delay(2000L)
                backPressPending = false
            }
        }
    }

    override val viewBinding get() = binding

    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()
        with(binding) {
            // A null tint list stops the navigation bar from recolouring the icons, so they show
            // their own drawable colours.
            viewNavigation.itemIconTintList = null
            viewNavigation.setOnItemSelectedListener(ActivityCallbacks(this@MainActivity))

            viewModel.updateInfo.observe(this@MainActivity) {
                if (it.status == Status.SUCCESS) {
                    // A success with no data means nothing to offer, so no dialog is built.
                    val updateInfo = it.data ?: return@observe
                    MessageDialog.Builder(this@MainActivity).apply {
                        message = getString(R.string.update_found, updateInfo.versionName)
                        title = updateInfo.changelog
                        // Only a non-forced update gets the "later" button; for a forced one the
                        // "update now" button is the only one offered.
                        if (!updateInfo.force) {
                            positiveButtonText = getString(R.string.update_later)
                            positiveListener = CodedDialogClickListener(1)
                        }
                        negativeButtonText = getString(R.string.update_now)
                        cancelable = false

                        negativeListener =
                            UpdateDialogClickListener(this@MainActivity, updateInfo, 1)
                        cancelListener =
                            FinishOnCancelListener(this@MainActivity, 1)
                    }.show()

                }
            }

            // create the fragments, or take the ones the fragment manager restored
            fun init() {
                val summaryFragment = SummaryFragment()
                val exploreFragment =  ExploreFragment()
                val meFragment = MeFragment()
                // Fresh start: the list is filled in index order 0, 1, 2, which the navigation
                // indices and INITIAL_INDEX rely on.
                if (savedInstanceState == null) {
                    fragments.add(summaryFragment)
                    fragments.add(exploreFragment)
                    fragments.add(meFragment)
                    showFragment(INITIAL_INDEX)
                } else {
                    // After recreation the fragment manager has already re-added the old
                    // fragments, so they are looked up by the same tags showFragment uses; a new
                    // instance is used only when a tag is missing.
                    fragments.clear()
                    fragments.add(
                        supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment?
                            ?: summaryFragment
                    )
                    fragments.add(
                        supportFragmentManager.findFragmentByTag("ExploreFragment") as ExploreFragment?
                            ?: exploreFragment
                    )
                    fragments.add(
                        supportFragmentManager.findFragmentByTag("MeFragment") as MeFragment?
                            ?: meFragment
                    )
                    // Bundle.getInt gives 0 when the key is absent, so a missing saved index falls
                    // back to the first tab.
                    currentFragmentIndex = savedInstanceState.getInt("current_fragment")
                    currentFragment = fragments[currentFragmentIndex]
                }
                // watermark settings
                // Watermark text size is 14 sp and the two spacing values 36 dp. The watermark
                // is drawn at -15 with centred text in the watermark colour resource.
                val textSize = 14.sp
                val textColor = getColor(R.color.waterMarkColor)
                // The config is assigned to a shared property, so every reader of WaterMark.config
                // picks up these values.
                WaterMark.config = WaterMarkConfig(
                    -15,
                    textColor,
                    textSize,
                    36.dp,
                    36.dp,
                    Paint.Align.CENTER,
                )
            }

            // fragment init
            ApplicationScopeViewModelProvider.getEventBusCore().observeEvent(
                this@MainActivity,
                AccountEvent::class.java.name,
                Dispatchers.Main.immediate,
                true
            ) { _: AccountEvent ->
                init()
            }

            // offline mode alert
            ApplicationScopeViewModelProvider.getEventBusCore().observeEvent(
                this@MainActivity,
                ExploreRefreshEvent::class.java.name,
                Dispatchers.Main.immediate,
                true
            ) { (restrictedMode): ExploreRefreshEvent ->
                exploreRestrictedMode = restrictedMode
                // The update observer is registered once and reads the latest refresh state.
                if (exploreUpdateObserved) return@observeEvent
                exploreUpdateObserved = true
                ApplicationScopeViewModelProvider.getEventBusCore().observeEvent(
                    this@MainActivity,
                    ExploreUpdateEvent::class.java.name,
                    Dispatchers.Main.immediate,
                    true
                ) { (xxcOffline): ExploreUpdateEvent ->
                    val restrictedMode = exploreRestrictedMode
                    // Example: restricted mode true and xxcOffline false names only the IDS
                    // system; both true joins the two names with the "and" string.
                    if (restrictedMode || xxcOffline) {
                        val whichSystem = StringBuilder()
                        if (restrictedMode && xxcOffline) {
                            whichSystem
                                .append(getString(R.string.ids_system_name))
                                .append(getString(R.string.and))
                                .append(getString(R.string.xxc_system_name))
                        } else if (restrictedMode) {
                            whichSystem.append(getString(R.string.ids_system_name))
                        } else {
                            whichSystem.append(getString(R.string.xxc_system_name))
                        }
                        val offlineTips = getString(R.string.offline_mode_tips, whichSystem.toString())
                        // Shown through the fragment manager, with no tag, and cannot be dismissed
                        // by back or outside touch; the OK button is its only way out.
                        MessageDialog().apply {
                            title = offlineTips
                            isCancelable = false
                            negativeButtonText = this@MainActivity.getString(R.string.ok)
                        }.show(supportFragmentManager, null)

                    }
                }
            }

            // check update
            viewModel.checkUpdate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Read back in init on recreation to pick which restored fragment counts as current.
        outState.putInt("current_fragment", currentFragmentIndex)

    }

    /**
     * The list must already be filled by init; an index outside 0 to 2 throws. Example: on tab 0,
     * showFragment(1) hides the summary fragment, then adds the explore fragment with its tag the
     * first time or shows it later.
     */
    fun showFragment(i: Int) {
        val targetFragment = fragments[i] // 从集合中获取相应的 Fragment 实例
        val ft = supportFragmentManager.beginTransaction()
        currentFragment?.let {
            ft.hide(it)
        }
        // Adding happens once per fragment; after that only show and hide are used, so fragments
        // are never recreated while switching.
        if (!targetFragment.isAdded) {
            // These tags must stay identical to the ones passed to findFragmentByTag in init, or
            // restored fragments would not be found.
            ft.add(
                R.id.fragment_container, targetFragment, when (targetFragment) {
                    is SummaryFragment -> "SummaryFragment"
                    is ExploreFragment -> "ExploreFragment"
                    else -> "MeFragment"
                }
            )
        } else {
            ft.show(targetFragment)
        }
        // Updated before commit, so the next call hides this fragment even though the transaction
        // runs asynchronously.
        currentFragment = targetFragment
        ft.commit()
    }

    companion object {
        /**
         * Index of the tab shown on a fresh start, the summary fragment at position 0.
         */
        const val INITIAL_INDEX = 0
    }
}
