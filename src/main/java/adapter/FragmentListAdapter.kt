/*
 * Wraps a ready-made list of fragments as ViewPager2 pages hosted by a fragment.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2 inside [host], one per fragment of [fragments], in order. */
class FragmentListAdapter(host: Fragment, private val fragments: List<Fragment>) : FragmentStateAdapter(host) {

    override fun getItemCount() = fragments.size

    /**
     * Returns the list's own instance each time rather than a new one.
     */
    override fun createFragment(position: Int) = fragments[position]
}
