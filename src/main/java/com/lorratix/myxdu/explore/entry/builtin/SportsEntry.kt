/*
 * Explore entry that opens SportsActivity only when a PE account is saved. beforeEntry checks
 * preference key account_pe; if it is blank or absent, beforeEntry shows a non-cancelable dialog
 * with sports_missing_info and returns false.
 */
package com.lorratix.myxdu.explore.entry.builtin

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.SportsActivity
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.explore.base.ExploreGroupFragment.Companion.DEFAULT_INDEX
import com.lorratix.myxdu.fragment.ExploreFragment
import com.lorratix.myxdu.widget.MessageDialog
import explore.EntryContext as ConnectionState
import explore.ExploreEntry

class SportsEntry : ExploreEntry(
    R.drawable.ic_pe,
    DEFAULT_INDEX,
    MyXdu.context.getString(R.string.sports_title),
    MyXdu.context.getString(R.string.sports_description),
) {
    override fun enter(fragment: ExploreFragment) {
        fragment.startActivity(Intent(fragment.context, SportsActivity::class.java))
    }

    override suspend fun beforeEntry(
        fragment: ExploreFragment,
        connectionState: ConnectionState,
    ) = MyXdu.context.run {
        // isNotBlank rejects whitespace-only values: for example "  " gives false, so a stored but
        // blank account still triggers the dialog.
        PreferenceManager.getDefaultSharedPreferences(this)
            .getString("account_pe", "")
            ?.isNotBlank() ?: false
    }.also { result ->
        if (!result) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            val context = fragment.requireContext()
            require(context is FragmentActivity) { "Use FragmentActivity as context!" }
            MessageDialog().apply {
                title = context.getString(R.string.sports_missing_info)
                negativeButtonText = context.getString(R.string.ok)
                isCancelable = false
            }.show(context.supportFragmentManager, null)
        }
    }
}
