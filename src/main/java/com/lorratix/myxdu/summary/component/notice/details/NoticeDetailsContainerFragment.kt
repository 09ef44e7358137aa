/*
 * Shows one notice list or one notice's details inside a bottom sheet, choosing by which argument
 * was supplied; the list wins when both are present and nothing is shown when neither is. The
 * chosen child fragment goes into container_notice under a fixed tag, so a recreated view reuses
 * the child the fragment manager restored instead of adding a second one. The sheet and its
 * children share one NoticeDetailsViewModel, and a dismiss event raised there closes the whole
 * sheet.
 */
package com.lorratix.myxdu.summary.component.notice.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseBottomSheetFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentNoticeDetailsContainerBinding
import com.lorratix.myxdu.model.network.myxdu.Notice

class NoticeDetailsContainerFragment :
    BaseBottomSheetFragment<FragmentNoticeDetailsContainerBinding>(
        R.layout.fragment_notice_details_container, false
    ) {

    override val viewBinding by viewBinding(FragmentNoticeDetailsContainerBinding::bind)

    private val noticeListLazy by lazy {
        arguments?.getParcelableArrayList<Notice>("notice_list")
    }

    private val noticeLazy by lazy {
        arguments?.getParcelable<Notice>("notice")
    }

    private val viewModelLazy by viewModels<NoticeDetailsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        noticeListLazy?.let {
            // Checking the tag first avoids stacking a duplicate child on top of a restored one
            // after a configuration change.
            if (childFragmentManager.findFragmentByTag("NoticeListFragment") == null) {
                val newFragment = NoticeListFragment().apply {
                    arguments = Bundle().apply {
                        // The argument is copied into an ArrayList because putParcelableArrayList
                        // only accepts that type.
                        putParcelableArrayList("notice_list", ArrayList(it))
                    }
                }
                childFragmentManager.beginTransaction()
                    .add(R.id.container_notice, newFragment, "NoticeListFragment")
                    .show(newFragment)
                    .commit()
            } else {
                childFragmentManager.beginTransaction()
                    .show(childFragmentManager.findFragmentByTag("NoticeListFragment")!!)
                    .commit()
            }
        } ?: noticeLazy?.let {
            if (childFragmentManager.findFragmentByTag(NoticeDetailsFragment.TAG) == null) {
                val newFragment = NoticeDetailsFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("notice", it)
                    }
                }
                childFragmentManager.beginTransaction()
                    .add(R.id.container_notice, newFragment, NoticeDetailsFragment.TAG)
                    .show(newFragment)
                    .commit()
            } else {
                childFragmentManager.beginTransaction()
                    .show(childFragmentManager.findFragmentByTag(NoticeDetailsFragment.TAG)!!)
                    .commit()
            }
        }

        // Tied to viewLifecycleOwner so the observer goes away with the view; the details fragment
        // triggers this event through the shared view model.
        viewModelLazy.dismissEventLiveData.observe(viewLifecycleOwner) { dismiss() }
    }

    companion object

}
