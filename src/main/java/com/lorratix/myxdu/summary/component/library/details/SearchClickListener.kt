/*
 * On click, runs a library search with the fragment's keyword field and hides the keyboard, or
 * shows a tip when the field is empty or only whitespace.
 */
package com.lorratix.myxdu.summary.component.library.details

import android.view.View
import android.widget.Toast
import com.drake.statelayout.StateLayout
import com.lorratix.myxdu.R
import com.lorratix.myxdu.utils.ktx.hideKeyboard

class SearchClickListener(
    private val fragment: LibrarySearchFragment,
    private val layout: StateLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (fragment.viewBinding.searchNameInput.text.isNullOrBlank()) {
            // 搜索关键词为空
            Toast.makeText(layout.context, R.string.search_empty_keywords_tips, Toast.LENGTH_SHORT).show()
        } else {
            // 执行搜索获取数据
            fragment.run {
                // The field text is passed as typed, surrounding spaces included.
                viewModel.searchBook(viewBinding.searchNameInput.text.toString())
                hideKeyboard(requireContext(), viewBinding.searchNameInput)
            }
        }
    }
}
