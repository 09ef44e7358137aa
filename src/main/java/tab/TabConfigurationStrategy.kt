/*
 * Gives each tab of the library screen's pager its title from string resources, by page position,
 * when TabLayoutMediator asks.
 */
package tab

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratix.myxdu.R
import com.lorratix.myxdu.summary.component.library.details.LibraryActivity

/**
 * Titles of the library screen's tabs, in the pages' order: me, borrowed books, search.
 */
class TabConfigurationStrategy(
    private val activity: LibraryActivity
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.getString(
            when (position) {
                0 -> R.string.library_me
                1 -> R.string.library_books_hold_current
                else -> R.string.library_search
            }
        )
    }
}
