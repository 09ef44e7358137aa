package com.lorratix.myxdu.summary.component.notice.details

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentNoticeDetailsBinding
import com.lorratix.myxdu.model.network.myxdu.Notice

class NoticeDetailsFragment : BaseFragment<FragmentNoticeDetailsBinding>(
    R.layout.fragment_notice_details
) {

    override val viewBinding by viewBinding(FragmentNoticeDetailsBinding::bind)

    /**
     * Scoped to the parent so that dismiss() reaches the same instance the container observes.
     */
    private val viewModel by parentViewModels<NoticeDetailsViewModel>()

    private val notice by lazy {
        arguments?.getParcelable<Notice>("notice")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewBinding.categoryText) {
            text = notice?.category?.name
            // Falls back to the primary color when the category or its color is missing; a
            // malformed color string falls back as well.
            backgroundTintList = ColorStateList.valueOf(
                notice?.category?.color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
                    ?: requireContext().getColor(R.color.colorPrimary)
            )
        }
        with(viewBinding.publisherText) {
            // Hidden for null, empty or whitespace-only authors, so no blank row is shown.
            isVisible = !notice?.author.isNullOrBlank()
            text = notice?.author
        }
        viewBinding.titleText.text = notice?.title
        viewBinding.contentText.text = notice?.content
        with(viewBinding.detailsText) {
            // Shown only when the notice has a target; tapping it opens the target and closes the
            // whole sheet.
            isVisible = !notice?.target.isNullOrBlank()
            setOnClickListener {
                openWebView(notice!!.target!!)
                viewModel.dismiss()
            }
        }
    }

    companion object {
        const val TAG = "NoticeDetailsFragment"
    }

}
