/*
 * Explore entry for WaterActivity with two gates in beforeEntry. First, remainingNanos from the
 * current user in the database, after integer division by 1000000000, must be below 21. Only then
 * is the account_life798 preference checked, and it must parse as a Long. Each failed gate shows
 * its own non-cancelable dialog and returns false.
 */
package com.lorratix.myxdu.explore.entry.builtin

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.WaterActivity
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.fragment.ExploreFragment
import com.lorratix.myxdu.widget.MessageDialog
import explore.EntryContext as ConnectionState
import explore.ExploreEntry

/**
 * Passes 1 as the index argument, where the other entries pass DEFAULT_INDEX, which is 0.
 */
class WaterEntry : ExploreEntry(
    R.drawable.ic_water,
    1,
    MyXdu.context.getString(R.string.water_title),
    MyXdu.context.getString(R.string.water_description),
) {
    override fun enter(fragment: ExploreFragment) {
        fragment.startActivity(Intent(fragment.context, WaterActivity::class.java))
    }

    /**
     * With no current user or a null remainingNanos, the fallback 999000000000000000 divides to
     * 999000000, which is not below 21, so the unavailable dialog appears. For example,
     * 20500000000 divides to 20 and proceeds to the account check.
     */
    override suspend fun beforeEntry(fragment: ExploreFragment, connectionState: ConnectionState) =
        if ((MyXdu.database.userDao().getCurrentUser()?.remainingNanos
                ?: 999000000000000000) / 1000000000 < 21
        ) {
            MyXdu.context.run {
                // The account must be non-blank and parse as a Long: "12a" fails and "  " fails.
                PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("account_life798", "")
                    ?.takeIf { it.isNotBlank() }
                    ?.let { lifeAccount -> lifeAccount.toLongOrNull() } != null
            }.also { result ->
                if (!result) {
                    val context = fragment.requireContext()
                    require(context is FragmentActivity) { "Use FragmentActivity as context!" }
                    MessageDialog().apply {
                        title = context.getString(R.string.water_missing_info)
                        negativeButtonText = context.getString(R.string.ok)
                        isCancelable = false
                    }.show(context.supportFragmentManager, null)
                }
            }
        } else {
            false.also {
                val context = fragment.requireContext()
                require(context is FragmentActivity) { "Use FragmentActivity as context!" }
                MessageDialog().apply {
                    title = context.getString(R.string.water_unavailable)
                    negativeButtonText = context.getString(R.string.ok)
                    isCancelable = false
                }.show(context.supportFragmentManager, null)
            }
        }
}
