/*
 * Creates the network screen's two pages for a ViewPager2, handing each the data it needs through
 * its arguments bundle.
 */
package adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorratix.myxdu.model.main.NetworkSummary
import com.lorratix.myxdu.summary.component.network.details.NetworkCampusFragment
import com.lorratix.myxdu.summary.component.network.details.NetworkFragment

/**
 * The two pages of the network screen: the campus network summary the card passed on, then the
 * telecom account of the student.
 */
class NetworkPagerAdapter(
    activity: FragmentActivity,
    private val summary: NetworkSummary?,
    private val studentId: Long
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = 2

    /**
     * Every position other than 0 yields the telecom page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            // The summary goes under "campus_network_summary" and may be null.
            NetworkCampusFragment().apply { arguments = bundleOf("campus_network_summary" to summary) }
        } else {
            // The id is passed as text under "username", so 12345 becomes "12345".
            NetworkFragment().apply { arguments = bundleOf("username" to studentId.toString()) }
        }
}
