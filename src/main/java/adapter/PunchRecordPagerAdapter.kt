/*
 * Gives a ViewPager2 two punch-record list pages for one user and term, differing only in the flag
 * each receives.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorratix.myxdu.fragment.SportsPunchListFragment

/**
 * The two pages of the punch records of a term: the valid records first, then all records.
 */
class PunchRecordPagerAdapter(
    private val sysTermId: Int,
    fragment: Fragment,
    private val userNum: String
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 2

    /**
     * Only position 0 passes true; position 1 passes false.
     */
    override fun createFragment(position: Int): Fragment =
        SportsPunchListFragment.newInstance(userNum, sysTermId, position == 0)
}
