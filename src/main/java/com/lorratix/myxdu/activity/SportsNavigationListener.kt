/*
 * Maps a selected bottom-navigation item to a fragment index through the activity's menu map and
 * shows that fragment.
 */
package com.lorratix.myxdu.activity

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

class SportsNavigationListener(private val activity: SportsActivity) :
    NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val index = activity.menuIdToIndex[item.itemId]
        return if (index != null) {
            activity.showFragment(index)
            true
        } else {
            // Returning false for an unmapped id keeps the navigation bar from showing the item as
            // selected.
            false
        }
    }
}
