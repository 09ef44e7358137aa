/*
 * Runs the same search as the search button when the keyboard's search action fires, reading the
 * edited view's text and hiding the keyboard afterward.
 */
package com.lorratix.myxdu.summary.component.library.details

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import com.lorratix.myxdu.R
import com.lorratix.myxdu.utils.ktx.hideKeyboard

class SearchEditorActionListener(private val fragment: LibrarySearchFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {

        var isHandled = false
        // Other IME actions return false, so the default handling still applies to them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!v.text.isNullOrBlank()) {
                // 执行搜索获取数据
                fragment.run {
                    viewModel.searchBook(v.text.toString())
                    hideKeyboard(requireContext(), viewBinding.searchNameInput)
                }
            } else {
                // 搜索关键词为空
                Toast.makeText(fragment.context, R.string.search_empty_keywords_tips, Toast.LENGTH_SHORT).show()
            }

            // The search action is consumed even when the keyword is blank, so only the tip
            // appears.
            isHandled = true
        }
        return isHandled
    }

}
