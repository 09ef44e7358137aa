/*
 * Handles a tap on a marquee item by looking the notice up by position in the Resource captured
 * when the listener was created. Link-only notices open in the activity's web view; every other
 * notice is shown in the details dialog as a single item.
 */
package com.lorratix.myxdu.summary.component.notice

import android.os.Bundle
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.model.network.myxdu.Notice
import com.lorratix.myxdu.summary.component.notice.details.NoticeDetailsContainerFragment
import marquee.OnMarqueeItemClickListener

class NoticeItemClickListener(
    private val resource: Resource<List<Notice>>,
    private val component: NoticeComponent
) : OnMarqueeItemClickListener {
    override fun onItemClick(position: Int) {
        // The !! relies on the listener being set only after a successful, non-empty result.
        val notice = resource.data!![position]
        // Only a notice with no content and a non-blank target goes to the web view; one with
        // neither still opens the dialog.
        if (notice.content.isNullOrEmpty() && !notice.target.isNullOrBlank()) {
            (component.requireActivity() as BaseActivity<*>).openWebView(notice.target)
        } else {
            NoticeDetailsContainerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("notice", notice)
                }
            }.show(
                component.parentFragmentManager,
                "NoticeDetailsFragment"
            )
        }
    }
}
