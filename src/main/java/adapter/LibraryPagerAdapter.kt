/*
 * Builds the library screen's pages on demand for a ViewPager2. Only the first page gets
 * arguments, the borrowed counts; the other two start with none.
 */
package adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.course.model.BookBorrowedCount
import com.lorratix.myxdu.summary.component.library.details.LibraryBorrowedBooksFragment
import com.lorratix.myxdu.summary.component.library.details.LibraryMeFragment
import com.lorratix.myxdu.summary.component.library.details.LibrarySearchFragment

/**
 * The pages of the library screen: the counts the card passed on, the borrowed books, the search.
 */
class LibraryPagerAdapter(
    activity: FragmentActivity,
    private val borrowedBooksCount: BookBorrowedCount?
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = 3

    /**
     * Any position other than 0 or 1 falls to the search page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        // The counts travel under the key "summary" and may be null when none were passed on; the
        // page must read that same key.
        0 -> LibraryMeFragment().apply { arguments = bundleOf("summary" to borrowedBooksCount) }
        1 -> LibraryBorrowedBooksFragment()
        else -> LibrarySearchFragment()
    }
}
