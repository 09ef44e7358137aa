/*
 * Shows the notices passed in the fragment arguments as a vertical list and tints each category
 * badge with that category's colour. Tapping a notice with content shows a details fragment in the
 * parent fragment manager, which reuses one found by its tag instead of adding a second one. A
 * notice without content opens its target in a web view and asks the shared parent view model to
 * dismiss.
 */
package com.lorratix.myxdu.summary.component.notice.details

import android.graphics.Color
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentNoticeListBinding
import com.lorratix.myxdu.databinding.ItemNoticeBinding
import com.lorratix.myxdu.model.network.myxdu.Notice

// 通知列表，点击后展示通知详情或打开通知链接
class NoticeListFragment : BaseFragment<FragmentNoticeListBinding>(R.layout.fragment_notice_list) {
    companion object {
        /**
         * Callers must put the Parcelable notice list under this key, or noticeList is null.
         */
        private const val KEY_NOTICE_LIST = "notice_list"
    }

    override val viewBinding by viewBinding(FragmentNoticeListBinding::bind)
    private val viewModel by parentViewModels<NoticeDetailsViewModel>()
    /**
     * Read from the arguments on first access only, and null when the arguments or the key are
     * absent.
     */
    private val noticeList: ArrayList<Notice>? by lazy {
        arguments?.getParcelableArrayList(KEY_NOTICE_LIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        viewBinding.noticeList.linear().setup {
        addType<Notice>(R.layout.item_notice)
        onBind {
            ItemNoticeBinding.bind(itemView).noticeEntry.run {
                tvNoticeTitle.text = getModel<Notice>().title
                val category = getModel<Notice>().category
                tvNoticeCategory.run {
                    text = category.name
                    // Starts from colorPrimary, so a colour string that Color.parseColor rejects,
                    // such as "#12", leaves the badge in the theme colour.
                    var noticeColor = ContextCompat.getColor(this@onBind.context, R.color.colorPrimary)
                    try {
                        noticeColor = Color.parseColor(category.color)
                    } catch (e: Exception) {
                        // 颜色无法解析时沿用主题色
                    }
                    backgroundTintList = ColorStateList.valueOf(noticeColor)
                }
            }
        }
        onClick(R.id.item_notice) {
            getModel<Notice>().let { notice ->
                if (!notice.content.isNullOrEmpty()) {
                    // The tag lookup keeps at most one details fragment under this tag, and later
                    // taps only show the existing instance.
                    val noticeDetailFragment =
                        parentFragmentManager.findFragmentByTag("NoticeDetailsFragment")
                    if (noticeDetailFragment == null) {
                        // 通知详细内容
                        val fragment = NoticeDetailsFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("notice", notice)
                            }
                        }
                        parentFragmentManager.commit {
                            // setCustomAnimations comes before add, hide and show so that the
                            // slide animations apply to them.
                            setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                            add(
                                R.id.container_notice,
                                fragment,
                                "NoticeDetailsFragment"
                            )
                            hide(this@NoticeListFragment)
                            show(fragment)
                        }
                    } else {
                        parentFragmentManager.commit {
                            setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                            show(noticeDetailFragment)
                            hide(this@NoticeListFragment)
                        }
                    }
                } else {
                    // A notice with empty content must carry a target, because a null target
                    // throws a NullPointerException at this line.
                    openWebView(notice.target!!)
                    viewModel.dismiss()
                }
            }
        }
    }.models = noticeList
    }
}
