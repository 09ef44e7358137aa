/*
 * Reloads punch records when the view is clicked: the fragment's isValid flag chooses between
 * loading only valid records or all records. Both loads use the fragment's username and term id.
 */
package com.lorratix.myxdu.fragment

import android.view.View
import com.lorratix.myxdu.viewmodel.SportsPunchListViewModel

class SportsPunchListClickListener(private val fragment: SportsPunchListFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        SportsPunchListFragment.let {
            // The cast requires username to currently hold a String.
            if (fragment.isValid) {
                fragment.viewModel.loadValidPunchRecords(
                    fragment.username.value as String,
                    fragment.getSysTermId()
                )
            } else {
                fragment.viewModel.loadAllPunchRecords(
                    fragment.username.value as String,
                    fragment.getSysTermId()
                )
            }
        }
    }
}
