/*
 * Shows server notices as a flipping marquee on the summary screen and links a "see all" text to a
 * full-list dialog. onViewCreated hides the component first, then observes
 * NoticeViewModel.notices; a successful non-empty result makes it visible, wraps a copy of the
 * list in a NoticeMarqueeFactory and installs it along with both click listeners. Fetches happen
 * once on creation and again on every refreshState emission from the parent's SummaryViewModel.
 * Marquee flipping is paused while the component is hidden and resumed when it is shown.
 */
package com.lorratix.myxdu.summary.component.notice

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.SummaryComponentNoticeBinding
import com.lorratix.myxdu.model.network.myxdu.Notice
import com.lorratix.myxdu.viewmodel.SummaryViewModel
import component.BaseComponent

class NoticeComponent : BaseComponent<SummaryComponentNoticeBinding>(R.layout.summary_component_notice) {

    val viewBinding: SummaryComponentNoticeBinding by viewBinding(SummaryComponentNoticeBinding::bind)

    private val viewModel: NoticeViewModel by viewModels()
    private val summaryViewModel: SummaryViewModel by parentViewModels()

    /**
     * Stopping and starting here depends only on visibility, not on whether any notice data has
     * arrived yet.
     */
    override fun onHiddenChanged(hidden: Boolean) =
        if (hidden) {
            viewBinding.marqueeNotice.stopFlipping()
        } else {
            viewBinding.marqueeNotice.startFlipping()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starting hidden means nothing shows until a good load arrives; statuses other than
        // SUCCESS change nothing, so a failed refresh keeps whatever was already shown.
        setComponentVisible(NoticeComponent::class.java.simpleName, false)
        viewModel.notices.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Status.SUCCESS) {
                if (!resource.data.isNullOrEmpty()) {
                    setComponentVisible(NoticeComponent::class.java.simpleName, true)
                    val factory = NoticeMarqueeFactory(requireContext())
                    // The same copied list feeds the factory, the equality check and the full-list
                    // listener, so all three see one order.
                    val noticeList: MutableList<Notice> = mutableListOf()
                    for (notice in resource.data) {
                        noticeList.add(notice)
                    }
                    factory.setData(noticeList)
                    // Keep the marquee running untouched when the notices have not changed
                    if (viewBinding.marqueeNotice.dataList?.toTypedArray()
                            ?.contentEquals(noticeList.toTypedArray()) == true
                    ) {
                        // An early return also skips re-setting both listeners; the old item
                        // listener still holds a resource whose data compares equal, so positions
                        // still match. A null dataList yields null, which is not true, so the
                        // first load falls through.
                        return@observe
                    }
                    viewBinding.marqueeNotice.apply {
                        // Flipping is stopped before the factory is swapped and restarted only
                        // after the new one is in place.
                        stopFlipping()
                        setMarqueeFactory(factory)
                        startFlipping()
                        // The listener indexes resource.data by position, which lines up with
                        // noticeList because the copy keeps the original order.
                        setOnItemClickListener(NoticeItemClickListener(resource, this@NoticeComponent))
                    }
                    viewBinding.tvAllNotice.setOnClickListener(
                        NoticeTitleListClickListener(
                            noticeTitleList = noticeList,
                            component = this@NoticeComponent
                        )
                    )
                } else {
                    // A successful but null or empty result hides the component again.
                    setComponentVisible(NoticeComponent::class.java.simpleName, false)
                }
            }
        }
        // The emitted value is ignored; any emission just triggers another fetch.
        summaryViewModel.refreshState.observe(viewLifecycleOwner) {
            viewModel.getNotice()
        }
        viewModel.getNotice()
    }

    companion object {
        /**
         * String resource id for this component's display name.
         */
        val componentNameStringId = R.string.notice_component_name
    }
}
