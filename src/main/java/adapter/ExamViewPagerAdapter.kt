/*
 * Serves the three exam tabs to a ViewPager2; each page is a new ExamFragment built from its tab
 * position and the single term given to the adapter.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.course.model.Term
import com.lorratix.myxdu.fragment.ExamFragment

/**
 * The exam screen's three tabs: exams not yet taken, finished exams and college exams of the term.
 */
class ExamViewPagerAdapter(activity: FragmentActivity, private val term: Term) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    /**
     * The raw position picks the tab, so 0, 1 and 2 must match the tab order.
     */
    override fun createFragment(position: Int): Fragment = ExamFragment.newInstance(position, term)
}
