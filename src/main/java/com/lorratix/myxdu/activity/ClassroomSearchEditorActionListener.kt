/*
 * Handles the keyboard's search action on the keyword field. It reloads the week's classrooms for
 * the selected building and current date, filtered by the typed keywords, then hides the keyboard.
 */
package com.lorratix.myxdu.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.lorratix.myxdu.utils.ktx.hideKeyboard

class ClassroomSearchEditorActionListener(private val activity: EmptyClassroomActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // With no buildings loaded, the search is ignored and false is returned, so the
            // editor's default handling runs.
            if (activity.buildings.isNotEmpty()) {
                val selected =
                    activity.buildings.first { it.buildingName == activity.viewBinding.currentBuilding.text }
                activity.viewModel.loadWeekClassrooms(
                    selected.buildingId,
                    activity.viewBinding.currentDate.text.toString(),
                    activity.viewBinding.classroomSearchKeywords.text.toString()
                )
                hideKeyboard(activity, activity.viewBinding.classroomSearchKeywords)
                // Returning true marks the search action as consumed.
                return true
            }
        }
        return false
    }
}
