package com.lorratix.myxdu.activity

import android.view.MenuItem

class SportsNavigationListener(private val activity: SportsActivity) :
    e5.g_2.b_2 {
    override fun a(item: MenuItem): Boolean {
        // Returns false for item ids missing from menuIdToIndex, so the selection is not handled.
        val index = activity.menuIdToIndex[item.itemId]
        return if (index != null) {
            activity.showFragment(index)
            true
        } else {
            false
        }
    }
}
