/*
 * Explore entry that opens EmptyClassroomActivity. beforeEntry checks the connection state first:
 * in restricted mode it refuses, otherwise it answers true. The icon, index and localized texts
 * are fixed when the entry is constructed.
 */
package com.lorratix.myxdu.explore.entry.builtin

import android.content.Intent
import android.widget.Toast
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.EmptyClassroomActivity
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.explore.base.ExploreGroupFragment.Companion.DEFAULT_INDEX
import com.lorratix.myxdu.fragment.ExploreFragment
import explore.EntryContext as ConnectionState
import explore.ExploreEntry

class EmptyClassroomEntry : ExploreEntry(
    R.drawable.ic_classroom_available,
    DEFAULT_INDEX,
    MyXdu.context.getString(R.string.empty_classroom_title),
    MyXdu.context.getString(R.string.empty_classroom_description),
) {
    /**
     * Starts the activity with a plain explicit intent and no extras.
     */
    override fun enter(fragment: ExploreFragment) {
        fragment.startActivity(Intent(fragment.context, EmptyClassroomActivity::class.java))
    }

    override suspend fun beforeEntry(
        fragment: ExploreFragment,
        connectionState: ConnectionState,
    ) = if (connectionState.isInRestrictedMode) {
        // In restricted mode only a short toast is shown and false is returned; no activity is
        // started on this path.
        Toast.makeText(fragment.context, R.string.disabled_in_offline_mode, Toast.LENGTH_SHORT).show()
        false
    } else {
        true
    }
}
