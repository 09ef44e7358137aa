/*
 * Shows sports records after a login sequence driven by SportsViewModel. checkLoginStatus starts
 * it. loginStatus shows a loading dialog or calls login, and loginResult dismisses that dialog or
 * shows a non-cancelable error. A successful userId builds three fragments and the bottom
 * navigation menu. The loading dialog is kept in the shared BaseCache.mAlertDialog, so every
 * dismissal acts on whatever dialog is stored there. Fragments are switched by hide/add/show under
 * the tags "sports_0" to "sports_2", so fragments the FragmentManager restores are found and
 * reused.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import cache.BaseCache
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivitySportsBinding
import com.lorratix.myxdu.fragment.SportsPunchFragment
import com.lorratix.myxdu.fragment.SportsScoreFragment
import com.lorratix.myxdu.fragment.SportsTermScoreFragment
import com.lorratix.myxdu.viewmodel.SportsViewModel
import com.lorratix.myxdu.widget.MessageDialog

/**
 * 体育成绩活动界面
 */
class SportsActivity : BaseActivity<ActivitySportsBinding>(true, R.string.sports_title) {

    private val binding by lazy { ActivitySportsBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<SportsViewModel>()

    private val fragments by lazy { mutableListOf<Fragment>() }
    private var currentFragment: Fragment? = null
    /**
     * This index is passed straight to showFragment. A value outside 0..2 makes `fragments[index]`
     * throw IndexOutOfBoundsException.
     */
    private val initialFragmentIndex by lazy {
        intent.getIntExtra("initial_fragment", 0) // 0: 成绩, 1: 期末成绩, 2: 签到记录
    }

    override val viewBinding get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        viewModel.loginStatus.observe(this) {
            // Both a SUCCESS with null data and any status other than SUCCESS or LOADING lead to
            // viewModel.login().
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data != null) {
                        if (BaseCache.mAlertDialog?.isShowing == true) {
                            BaseCache.mAlertDialog?.dismiss()
                        }
                    } else {
                        viewModel.login()
                    }
                }
                Status.LOADING -> {
                    val dialogView = View.inflate(this, R.layout.dialog_loading, null)
                    dialogView.findViewById<TextView>(R.id.tv_loading_tip).text = "加载中..."
                    // Storing the new dialog replaces the previous reference in
                    // BaseCache.mAlertDialog. Later dismiss calls only reach the one stored last.
                    BaseCache.mAlertDialog = MaterialAlertDialogBuilder(this).apply {
                        setView(dialogView)
                        setCancelable(false)
                    }.create()
                    BaseCache.mAlertDialog?.show()
                }
                else -> {
                    viewModel.login()
                }
            }
        }
        
        viewModel.loginResult.observe(this) {
            if (it.status == Status.SUCCESS) {
                if (BaseCache.mAlertDialog?.isShowing == true) {
                    BaseCache.mAlertDialog?.dismiss()
                }
            } else if (it.status == Status.ERROR) {
                if (BaseCache.mAlertDialog?.isShowing == true) {
                    BaseCache.mAlertDialog?.dismiss()
                }
                // The error dialog is not cancelable, so LoginLinkDialogClickListener with type 2 is the
                // only way out of it.
                MessageDialog().apply {
                    // The error message fills the format argument of sports_login_failed and is
                    // null when `it.error` is null.
                    this.title = this@SportsActivity.getString(R.string.sports_login_failed, it.error?.message)
                    this.positiveButtonText = this@SportsActivity.getString(R.string.ok)
                    this.positiveListener = LoginLinkDialogClickListener(this@SportsActivity, 2)
                    this.isCancelable = false
                }.show(supportFragmentManager, null)
            }
        }
        
        viewModel.userId.observe(this) {
            if (it.status == Status.SUCCESS && it.data != null) {
                // A restored fragment found by tag keeps its original arguments. Only newly
                // created ones receive `user_id`. The list order 0, 1, 2 must match the tag
                // suffixes that showFragment writes.
                fragments.add(supportFragmentManager.findFragmentByTag("sports_0") ?: SportsScoreFragment().apply {
                    arguments = bundleOf("user_id" to it.data!!)
                })
                fragments.add(supportFragmentManager.findFragmentByTag("sports_1") ?: SportsTermScoreFragment().apply {
                    arguments = bundleOf("user_id" to it.data!!)
                })
                fragments.add(supportFragmentManager.findFragmentByTag("sports_2") ?: SportsPunchFragment().apply {
                    arguments = bundleOf("user_id" to it.data!!)
                })
                binding.navSports.visibility = View.VISIBLE
                binding.navSports.menu.apply {
                    add(Menu.NONE, R.id.item_sports_score, Menu.NONE, getString(R.string.sports_exam_score))
                        .setIcon(R.drawable.ic_sports_score)
                    add(Menu.NONE, R.id.item_sports_term_score, Menu.NONE, getString(R.string.sports_final_score))
                        .setIcon(R.drawable.ic_sports_term_score)
                    add(Menu.NONE, R.id.item_sports_sign, Menu.NONE, getString(R.string.sports_sign_record))
                        .setIcon(R.drawable.ic_sports_punch_record)
                }
                binding.navSports.setOnItemSelectedListener(SportsNavigationListener(this))
                // After recreation this picks the restored fragment that is still visible, so
                // showFragment hides it. On a fresh start none is added yet, so this is null and
                // nothing is hidden.
                currentFragment = fragments.firstOrNull { f -> f.isAdded && !f.isHidden }
                showFragment(initialFragmentIndex)
                // The navigation bar checks its first item by default, so only a non-zero start
                // index needs its item checked by hand.
                if (initialFragmentIndex != 0) {
                    // This is a reverse lookup from index to menu id. For example, index 2 matches
                    // only R.id.item_sports_sign, so that item is checked.
                    val targetId = menuIdToIndex.filterValues { it == initialFragmentIndex }.keys.firstOrNull()
                        ?: menuIdToIndex.keys.last()
                    binding.navSports.menu.findItem(targetId)?.isChecked = true
                }
            }
        }
        
        // This is called only after all three observers are attached, so they receive the values
        // this call leads to.
        viewModel.checkLoginStatus(System.currentTimeMillis())
    }

    /**
     * Hides the current fragment, then adds the chosen one with tag "sports_<index>" on first use
     * or shows it again later. For example, with index 0 visible, showFragment(1) hides it and
     * adds SportsTermScoreFragment as "sports_1".
     */
    fun showFragment(index: Int) {
        val frag = fragments[index]
        supportFragmentManager.commit {
            currentFragment?.let { hide(it) }
            if (!frag.isAdded) {
                add(R.id.layout_frag_container, frag, "sports_$index")
            } else {
                show(frag)
            }
            // This assignment runs while the transaction is being built, not when the asynchronous
            // commit is applied. A call made right after therefore already hides this fragment.
            currentFragment = frag
        }
    }

    // 添加菜单项到索引的映射
    val menuIdToIndex = mapOf(
        R.id.item_sports_score to 0,
        R.id.item_sports_term_score to 1,
        R.id.item_sports_sign to 2
    )
}
