/*
 * On click, opens the notice details dialog with the full notice list instead of a single notice.
 */
package com.lorratix.myxdu.summary.component.notice

import android.os.Bundle
import android.view.View
import com.lorratix.myxdu.model.network.myxdu.Notice
import com.lorratix.myxdu.summary.component.notice.details.NoticeDetailsContainerFragment
import java.util.ArrayList

class NoticeTitleListClickListener(
    private val noticeTitleList: List<Notice>,
    private val component: NoticeComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        NoticeDetailsContainerFragment().apply {
            arguments = Bundle().apply {
                // The list is copied into an ArrayList because putParcelableArrayList takes only
                // that type; the key notice_list differs from the single-item key notice.
                putParcelableArrayList("notice_list", ArrayList(noticeTitleList))
            }
        }.show(
            component.parentFragmentManager,
            "NoticeDetailsFragment"
        )
    }
}
