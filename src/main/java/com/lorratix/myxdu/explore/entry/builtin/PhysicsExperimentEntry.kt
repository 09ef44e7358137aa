/*
 * Explore entry that opens PhysicsExperimentActivity once a physics-experiment account is stored
 * in the default shared preferences. beforeEntry returns whether key account_physics_exp holds a
 * non-empty value. If it does not, beforeEntry shows a non-cancelable message dialog and returns
 * false; enter just starts the activity.
 */
package com.lorratix.myxdu.explore.entry.builtin

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.PhysicsExperimentActivity
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.explore.base.ExploreGroupFragment.Companion.DEFAULT_INDEX
import com.lorratix.myxdu.fragment.ExploreFragment
import com.lorratix.myxdu.widget.MessageDialog
import explore.EntryContext as ConnectionState
import explore.ExploreEntry

class PhysicsExperimentEntry : ExploreEntry(
    R.drawable.ic_physics,
    DEFAULT_INDEX,
    MyXdu.context.getString(R.string.physics_exp_title),
    MyXdu.context.getString(R.string.physics_exp_description),
) {
    override fun enter(fragment: ExploreFragment) {
        fragment.startActivity(Intent(fragment.context, PhysicsExperimentActivity::class.java))
    }

    override suspend fun beforeEntry(
        fragment: ExploreFragment,
        connectionState: ConnectionState,
    ) = MyXdu.context.run {
        // A missing key yields the default "", so the result is false. A whitespace-only value
        // counts as present here because isNotEmpty is used, not isNotBlank.
        PreferenceManager.getDefaultSharedPreferences(this)
            .getString("account_physics_exp", "")
            ?.isNotEmpty() ?: false
    }.also { result ->
        if (!result) {
            val context = fragment.requireContext()
            // If the host is not a FragmentActivity, this throws IllegalArgumentException before
            // any dialog is shown, since its supportFragmentManager is needed.
            require(context is FragmentActivity) { "Use FragmentActivity as context!" }
            MessageDialog().apply {
                title = context.getString(R.string.physics_exp_missing_info)
                negativeButtonText = context.getString(R.string.ok)
                isCancelable = false
            }.show(context.supportFragmentManager, null)
        }
    }
}
