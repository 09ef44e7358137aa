/*
 * Explore entry for ScoreActivity with the same restricted-mode gate as the empty-classroom entry.
 * In restricted mode beforeEntry toasts disabled_in_offline_mode and returns false; otherwise it
 * returns true.
 */
package com.lorratix.myxdu.explore.entry.builtin

import android.content.Intent
import android.widget.Toast
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.ScoreActivity
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.explore.base.ExploreGroupFragment.Companion.DEFAULT_INDEX
import com.lorratix.myxdu.fragment.ExploreFragment
import explore.EntryContext as ConnectionState
import explore.ExploreEntry

class ScoreEntry : ExploreEntry(
    R.drawable.ic_score,
    DEFAULT_INDEX,
    MyXdu.context.getString(R.string.score_title),
    MyXdu.context.getString(R.string.score_description),
) {
    /**
     * Starts the activity directly; no arguments are passed.
     */
    override fun enter(fragment: ExploreFragment) {
        fragment.startActivity(Intent(fragment.context, ScoreActivity::class.java))
    }

    override suspend fun beforeEntry(
        fragment: ExploreFragment,
        connectionState: ConnectionState,
    ) = if (connectionState.isInRestrictedMode) {
        // Only a toast is shown here; unlike the account-based entries, no dialog is used.
        Toast.makeText(fragment.context, R.string.disabled_in_offline_mode, Toast.LENGTH_SHORT).show()
        false
    } else {
        true
    }
}
